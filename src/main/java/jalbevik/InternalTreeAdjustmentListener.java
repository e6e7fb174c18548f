package jalbevik;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class InternalTreeAdjustmentListener implements AdjustmentListener {

	private final FrmSeriesChart chart;

	InternalTreeAdjustmentListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void adjustmentValueChanged(AdjustmentEvent e) {
		chart.repaintPanes();
	}
}
