/*
 * Adds nothing of its own; PaneRepaintListener, given the chart, supplies everything.
 */
package jalbevik;

class SeriesTableViewportFocusListener extends PaneRepaintListener {

	SeriesTableViewportFocusListener(FrmSeriesChart chart) {
		super(chart);
	}
}
