package jalbevik;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class SeriesTableHeaderMotionListener extends MouseMotionAdapter {

	private final FrmSeriesChart chart;

	SeriesTableHeaderMotionListener(FrmSeriesChart chart) {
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
