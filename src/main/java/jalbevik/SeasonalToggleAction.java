package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SeasonalToggleAction implements ActionListener {

	private final FrmCreateChart chart;

	SeasonalToggleAction(FrmCreateChart chart) {
		this.chart = chart;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		FrmCreateChart.updateSeasonalVisibility();
	}
}
