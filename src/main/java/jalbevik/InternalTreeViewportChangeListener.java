/*
 * Only passes the series editor to PaneRepaintListener and adds no behavior.
 */
package jalbevik;

class InternalTreeViewportChangeListener extends PaneRepaintListener {

	InternalTreeViewportChangeListener(FrmSeriesChart chart) {
		super(chart);
	}
}
