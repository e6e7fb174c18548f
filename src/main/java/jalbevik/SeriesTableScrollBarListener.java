/*
 * Inherits all its behaviour from PaneRepaintListener, handing it the series chart.
 */
package jalbevik;

class SeriesTableScrollBarListener extends PaneRepaintListener {

	SeriesTableScrollBarListener(FrmSeriesChart chart) {
		super(chart);
	}
}
