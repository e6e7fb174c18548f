package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SeasonalListener implements ActionListener {

	private final FrmSeriesChart chart;

	SeasonalListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		FrmSeriesChart.updateSeasonalControls();
	}
}
