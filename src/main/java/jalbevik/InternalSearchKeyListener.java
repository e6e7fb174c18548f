/*
 * Calls loadInternalTree on the series editor after every key release in the component it listens
 * to.
 */
package jalbevik;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class InternalSearchKeyListener extends KeyAdapter {

	private final FrmSeriesChart chart;

	InternalSearchKeyListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		chart.loadInternalTree();
	}
}
