package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CondorQueryListener implements ActionListener {

	private final FrmSeriesChart chart;

	CondorQueryListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		AddEquationListener.build("Condor", -1);
	}
}
