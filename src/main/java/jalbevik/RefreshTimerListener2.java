package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshTimerListener2 implements ActionListener {

	private final FrmSeriesChart chart;

	RefreshTimerListener2(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		chart.repaintPanes();
	}
}
