/*
 * Asks AddEquationListener.build for an Equation builder on the series table's selected row, which
 * is -1 when none is selected.
 */
package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditEquationListener implements ActionListener {

	EditEquationListener(FrmSeriesChart chart) {
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		AddEquationListener.build("Equation", FrmSeriesChart.seriesTable.getSelectedRow());
	}
}
