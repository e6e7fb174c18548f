/*
 * Inherits all its behaviour from PaneRepaintListener, handing it the series chart.
 */
package jalbevik;

class SeriesTableAdjustmentListener extends PaneRepaintListener {

	SeriesTableAdjustmentListener(FrmSeriesChart chart) {
		super(chart);
	}
}
