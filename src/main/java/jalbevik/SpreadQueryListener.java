/*
 * Starts a "Spread" equation build through AddEquationListener.build with -1 as the index.
 */
package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpreadQueryListener implements ActionListener {

	SpreadQueryListener(FrmSeriesChart chart) {
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		AddEquationListener.build("Spread", -1);
	}
}
