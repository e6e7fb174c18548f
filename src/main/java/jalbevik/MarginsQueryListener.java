package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MarginsQueryListener implements ActionListener {

	private final FrmSeriesChart chart;

	MarginsQueryListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		AddEquationListener.build("Margins", -1);
	}
}
