/*
 * Inherits all its behaviour from PaneRepaintListener, handing it the series chart.
 */
package jalbevik;

class SeriesTableMotionListener extends PaneRepaintListener {

	SeriesTableMotionListener(FrmSeriesChart chart) {
		super(chart);
	}
}
