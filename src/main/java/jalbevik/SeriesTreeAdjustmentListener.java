/*
 * Adds nothing of its own; PaneRepaintListener, given the chart, supplies everything.
 */
package jalbevik;

class SeriesTreeAdjustmentListener extends PaneRepaintListener {

	SeriesTreeAdjustmentListener(FrmSeriesChart chart) {
		super(chart);
	}
}
