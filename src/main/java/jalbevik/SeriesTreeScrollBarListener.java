/*
 * Adds nothing of its own; PaneRepaintListener, given the chart, supplies everything.
 */
package jalbevik;

class SeriesTreeScrollBarListener extends PaneRepaintListener {

	SeriesTreeScrollBarListener(FrmSeriesChart chart) {
		super(chart);
	}
}
