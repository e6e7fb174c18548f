package jalbevik;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class SeriesTreeSelectionListener implements TreeSelectionListener {

	private final FrmSeriesChart chart;

	SeriesTreeSelectionListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void valueChanged(TreeSelectionEvent e) {
		chart.repaintPanes();
	}
}
