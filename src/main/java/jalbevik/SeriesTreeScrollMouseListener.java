/*
 * Inherits all its behaviour from PaneRepaintListener, handing it the series chart.
 */
package jalbevik;

class SeriesTreeScrollMouseListener extends PaneRepaintListener {

	SeriesTreeScrollMouseListener(FrmSeriesChart chart) {
		super(chart);
	}
}
