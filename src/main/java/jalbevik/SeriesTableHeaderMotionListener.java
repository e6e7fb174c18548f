/*
 * Adds nothing of its own; PaneRepaintListener, given the chart, supplies everything.
 */
package jalbevik;

class SeriesTableHeaderMotionListener extends PaneRepaintListener {

	SeriesTableHeaderMotionListener(FrmSeriesChart chart) {
		super(chart);
	}
}
