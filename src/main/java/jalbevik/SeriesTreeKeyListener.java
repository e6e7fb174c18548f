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
		// GAP: Chart series editor (FrmSeriesChart): New > Historical Chart and editing a chart
	}
}
