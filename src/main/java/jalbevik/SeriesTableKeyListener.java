/*
 * Copies the chart's selected table rows through FrmSeriesChart.copySelectedRows when Ctrl+C is
 * released; other keys are ignored.
 */
package jalbevik;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SeriesTableKeyListener extends KeyAdapter {

	private final FrmSeriesChart chart;

	SeriesTableKeyListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		if (e.isControlDown() && e.getKeyCode() == KeyEvent.VK_C) {
			FrmSeriesChart.copySelectedRows(chart);
		}
	}
}
