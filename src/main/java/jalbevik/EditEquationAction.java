/*
 * Opens the formula builder as Edit Equation on the Download table's selected row; with no
 * selection, row -1 makes it Add instead.
 */
package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditEquationAction implements ActionListener {

	EditEquationAction(FrmDownload download) {
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		FrmDownload.formulaFrm = new FrmFormulaBuilderFrame("Equation", FrmDownload.table,
				FrmDownload.table.getSelectedRow(), FrmDownload::addEquation);
	}
}
