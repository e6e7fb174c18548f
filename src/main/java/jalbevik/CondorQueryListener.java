/*
 * Opens the series chart's formula builder of kind Condor, adding its result as a new row.
 */
package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CondorQueryListener implements ActionListener {

	CondorQueryListener(FrmSeriesChart chart) {
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		AddEquationListener.build("Condor", -1);
	}
}
