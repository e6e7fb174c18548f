package jalbevik;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SeriesTableHeaderMouseListener extends MouseAdapter {

	private final FrmSeriesChart chart;

	SeriesTableHeaderMouseListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		chart.repaintPanes();
	}

	@Override
	public void mousePressed(MouseEvent e) {
		chart.repaintPanes();
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		chart.repaintPanes();
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		chart.repaintPanes();
	}

	@Override
	public void mouseExited(MouseEvent e) {
		chart.repaintPanes();
	}
}
