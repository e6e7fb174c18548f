/*
 * Inherits all its behaviour from PaneRepaintListener, handing it the series chart.
 */
package jalbevik;

class SeriesTableViewportChangeListener extends PaneRepaintListener {

	SeriesTableViewportChangeListener(FrmSeriesChart chart) {
		super(chart);
	}
}
