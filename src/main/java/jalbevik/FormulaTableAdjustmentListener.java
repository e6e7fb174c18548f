package jalbevik;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class FormulaTableAdjustmentListener implements AdjustmentListener {

	private final FrmSeriesChart chart;

	FormulaTableAdjustmentListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void adjustmentValueChanged(AdjustmentEvent e) {
		chart.repaintPanes();
	}
}
