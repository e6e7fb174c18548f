/*
 * Only passes the series editor to PaneRepaintListener and adds no behavior.
 */
package jalbevik;

class InternalTreeViewportMotionListener extends PaneRepaintListener {

	InternalTreeViewportMotionListener(FrmSeriesChart chart) {
		super(chart);
	}
}
