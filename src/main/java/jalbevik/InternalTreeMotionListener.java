package jalbevik;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class InternalTreeMotionListener extends MouseMotionAdapter {

	private final FrmSeriesChart chart;

	InternalTreeMotionListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		chart.repaintPanes();
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		chart.repaintPanes();
	}
}
