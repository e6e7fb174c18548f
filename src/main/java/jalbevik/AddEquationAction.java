/*
 * Opens an Equation formula builder for a new row (-1), whose result goes to the matching form's
 * static addEquation.
 */
package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddEquationAction implements ActionListener {

	private FrmDownload download;

	AddEquationAction(FrmCreateChart chart) {
	}

	AddEquationAction(FrmDownload download) {
		this.download = download;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// download is set only by the FrmDownload constructor; when it is null, the create-chart
		// form's table is used.
		if (download != null) {
			FrmDownload.formulaFrm = new FrmFormulaBuilderFrame("Equation", FrmDownload.table, -1, FrmDownload::addEquation);
		} else {
			FrmCreateChart.formulaBuilderFrame = new FrmFormulaBuilderFrame("Equation", FrmCreateChart.table, -1, FrmCreateChart::addEquation);
		}
	}
}
