package jalbevik;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class SeriesTreeScrollBarListener implements AdjustmentListener {

	private final FrmSeriesChart chart;

	SeriesTreeScrollBarListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void adjustmentValueChanged(AdjustmentEvent e) {
		chart.repaintPanes();
	}
}
