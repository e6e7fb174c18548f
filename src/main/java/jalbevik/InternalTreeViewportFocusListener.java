/*
 * Only passes the series editor to PaneRepaintListener and adds no behavior.
 */
package jalbevik;

class InternalTreeViewportFocusListener extends PaneRepaintListener {

	InternalTreeViewportFocusListener(FrmSeriesChart chart) {
		super(chart);
	}
}
