/*
 * Only passes the series editor to PaneRepaintListener and adds no behavior.
 */
package jalbevik;

class InternalTreeScrollMouseListener extends PaneRepaintListener {

	InternalTreeScrollMouseListener(FrmSeriesChart chart) {
		super(chart);
	}
}
