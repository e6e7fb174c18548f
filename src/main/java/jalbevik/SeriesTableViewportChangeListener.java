package jalbevik;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SeriesTableViewportChangeListener implements ChangeListener {

	private final FrmSeriesChart chart;

	SeriesTableViewportChangeListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		chart.repaintPanes();
	}
}
