package jalbevik;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class SeriesTableAdjustmentListener implements AdjustmentListener {

	private final FrmSeriesChart chart;

	SeriesTableAdjustmentListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void adjustmentValueChanged(AdjustmentEvent e) {
		chart.repaintPanes();
	}
}
