/*
 * Adds nothing of its own; PaneRepaintListener, given the chart, supplies everything.
 */
package jalbevik;

class SeriesTreeSelectionListener extends PaneRepaintListener {

	SeriesTreeSelectionListener(FrmSeriesChart chart) {
		super(chart);
	}
}
