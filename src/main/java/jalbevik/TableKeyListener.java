/*
 * Watches key releases on a table and, for Ctrl+C, hands its chart form to
 * FrmCreateChart.copyRows; other keys are ignored.
 */
package jalbevik;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TableKeyListener extends KeyAdapter {

	private final FrmCreateChart chart;

	TableKeyListener(FrmCreateChart chart) {
		this.chart = chart;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		if (e.isControlDown() && e.getKeyCode() == KeyEvent.VK_C) {
			FrmCreateChart.copyRows(chart);
		}
	}
}
