package jalbevik;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TreeKeyListener extends KeyAdapter {

	private final FrmCreateChart chart;

	TreeKeyListener(FrmCreateChart chart) {
		this.chart = chart;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		// GAP: Excel job "Create Chart" (FrmCreateChart) and the add-in's message client (MQClient)
	}
}
