package jalbevik;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class InternalTreeScrollBarListener implements AdjustmentListener {

	private final FrmSeriesChart chart;

	InternalTreeScrollBarListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void adjustmentValueChanged(AdjustmentEvent e) {
		chart.repaintPanes();
	}
}
