package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MarginsQueryListener implements ActionListener {

	MarginsQueryListener(FrmSeriesChart chart) {
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		AddEquationListener.build("Margins", -1);
	}
}
