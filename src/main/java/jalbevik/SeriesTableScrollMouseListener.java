/*
 * Adds nothing of its own; PaneRepaintListener, given the chart, supplies everything.
 */
package jalbevik;

class SeriesTableScrollMouseListener extends PaneRepaintListener {

	SeriesTableScrollMouseListener(FrmSeriesChart chart) {
		super(chart);
	}
}
