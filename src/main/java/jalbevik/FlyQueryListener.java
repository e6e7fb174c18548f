/*
 * Opens the series chart's Fly query builder through AddEquationListener.build, row -1 meaning a
 * new row.
 */
package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FlyQueryListener implements ActionListener {

	FlyQueryListener(FrmSeriesChart chart) {
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		AddEquationListener.build("Fly", -1);
	}
}
