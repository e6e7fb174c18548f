package jalbevik;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class InternalTreeKeyListener extends KeyAdapter {

	private final FrmSeriesChart chart;

	InternalTreeKeyListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		// GAP: Chart series editor (FrmSeriesChart): New > Historical Chart and editing a chart
	}
}
