package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FlyQueryListener implements ActionListener {

	private final FrmSeriesChart chart;

	FlyQueryListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		AddEquationListener.build("Fly", -1);
	}
}
