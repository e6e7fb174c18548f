package jalbevik;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class InternalTreeSelectionListener implements TreeSelectionListener {

	private final FrmSeriesChart chart;

	InternalTreeSelectionListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void valueChanged(TreeSelectionEvent e) {
		chart.repaintPanes();
	}
}
