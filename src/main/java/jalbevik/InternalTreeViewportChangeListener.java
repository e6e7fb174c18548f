package jalbevik;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class InternalTreeViewportChangeListener implements ChangeListener {

	private final FrmSeriesChart chart;

	InternalTreeViewportChangeListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		chart.repaintPanes();
	}
}
