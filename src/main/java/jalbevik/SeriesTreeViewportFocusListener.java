/*
 * Adds nothing of its own; PaneRepaintListener, given the chart, supplies everything.
 */
package jalbevik;

class SeriesTreeViewportFocusListener extends PaneRepaintListener {

	SeriesTreeViewportFocusListener(FrmSeriesChart chart) {
		super(chart);
	}
}
