/*
 * Releasing Enter in the chart's series tree loads the selected symbol, passing null where a mouse
 * click would pass its event.
 */
package jalbevik;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SeriesTreeKeyListener extends KeyAdapter {

	private final FrmSeriesChart chart;

	SeriesTreeKeyListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
			FrmSeriesChart.loadSelectedSymbol(chart, null);
	}
}
