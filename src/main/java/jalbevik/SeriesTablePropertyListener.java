/*
 * Adds nothing of its own; PaneRepaintListener, given the chart, supplies everything.
 */
package jalbevik;

class SeriesTablePropertyListener extends PaneRepaintListener {

	SeriesTablePropertyListener(FrmSeriesChart chart) {
		super(chart);
	}
}
