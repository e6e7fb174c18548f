/*
 * Inherits all its behaviour from PaneRepaintListener, handing it the series chart.
 */
package jalbevik;

class SeriesTreeViewportMotionListener extends PaneRepaintListener {

	SeriesTreeViewportMotionListener(FrmSeriesChart chart) {
		super(chart);
	}
}
