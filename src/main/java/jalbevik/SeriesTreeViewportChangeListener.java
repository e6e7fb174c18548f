/*
 * Inherits all its behaviour from PaneRepaintListener, handing it the series chart.
 */
package jalbevik;

class SeriesTreeViewportChangeListener extends PaneRepaintListener {

	SeriesTreeViewportChangeListener(FrmSeriesChart chart) {
		super(chart);
	}
}
