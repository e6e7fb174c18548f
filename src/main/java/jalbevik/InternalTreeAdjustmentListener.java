/*
 * Only passes the series editor to PaneRepaintListener and adds no behavior.
 */
package jalbevik;

class InternalTreeAdjustmentListener extends PaneRepaintListener {

	InternalTreeAdjustmentListener(FrmSeriesChart chart) {
		super(chart);
	}
}
