/*
 * Inherits all its behaviour from PaneRepaintListener, handing it the series chart.
 */
package jalbevik;

class SeriesTableViewportMotionListener extends PaneRepaintListener {

	SeriesTableViewportMotionListener(FrmSeriesChart chart) {
		super(chart);
	}
}
