package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshTimerListener implements ActionListener {

	private final FrmCreateChart chart;

	RefreshTimerListener(FrmCreateChart chart) {
		this.chart = chart;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		FrmCreateChart.mainPanel.repaint();
	}
}
