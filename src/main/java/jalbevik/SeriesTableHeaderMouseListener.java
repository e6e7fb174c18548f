/*
 * Inherits all its behaviour from PaneRepaintListener, handing it the series chart.
 */
package jalbevik;

class SeriesTableHeaderMouseListener extends PaneRepaintListener {

	SeriesTableHeaderMouseListener(FrmSeriesChart chart) {
		super(chart);
	}
}
