/*
 * Inherits all its behaviour from PaneRepaintListener, handing it the series chart.
 */
package jalbevik;

class SeriesTreeMotionListener extends PaneRepaintListener {

	SeriesTreeMotionListener(FrmSeriesChart chart) {
		super(chart);
	}
}
