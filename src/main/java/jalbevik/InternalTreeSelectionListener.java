/*
 * Only passes the series editor to PaneRepaintListener and adds no behavior.
 */
package jalbevik;

class InternalTreeSelectionListener extends PaneRepaintListener {

	InternalTreeSelectionListener(FrmSeriesChart chart) {
		super(chart);
	}
}
