/*
 * Adds nothing of its own; PaneRepaintListener, given the chart, supplies everything.
 */
package jalbevik;

class SeriesTableModelListener extends PaneRepaintListener {

	SeriesTableModelListener(FrmSeriesChart chart) {
		super(chart);
	}
}
