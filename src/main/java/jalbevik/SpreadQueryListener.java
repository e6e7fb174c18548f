package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpreadQueryListener implements ActionListener {

	private final FrmSeriesChart chart;

	SpreadQueryListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		AddEquationListener.build("Spread", -1);
	}
}
