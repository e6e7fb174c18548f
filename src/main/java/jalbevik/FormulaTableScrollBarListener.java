package jalbevik;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class FormulaTableScrollBarListener implements AdjustmentListener {

	private final FrmSeriesChart chart;

	FormulaTableScrollBarListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void adjustmentValueChanged(AdjustmentEvent e) {
		chart.repaintPanes();
	}
}
