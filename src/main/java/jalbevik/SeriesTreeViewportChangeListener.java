package jalbevik;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SeriesTreeViewportChangeListener implements ChangeListener {

	private final FrmSeriesChart chart;

	SeriesTreeViewportChangeListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		chart.repaintPanes();
	}
}
