package jalbevik;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class FormulaTableViewportChangeListener implements ChangeListener {

	private final FrmSeriesChart chart;

	FormulaTableViewportChangeListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		chart.repaintPanes();
	}
}
