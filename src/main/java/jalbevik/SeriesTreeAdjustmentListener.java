package jalbevik;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class SeriesTreeAdjustmentListener implements AdjustmentListener {

	private final FrmSeriesChart chart;

	SeriesTreeAdjustmentListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void adjustmentValueChanged(AdjustmentEvent e) {
		chart.repaintPanes();
	}
}
