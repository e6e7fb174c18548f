/*
 * Opens a Condor formula builder for a new row (-1), on the download form's table when built with
 * one, else on the create-chart form's table.
 */
package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CondorQueryAction implements ActionListener {

	private FrmDownload download;

	CondorQueryAction(FrmCreateChart chart) {
	}

	CondorQueryAction(FrmDownload download) {
		this.download = download;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Only the FrmDownload constructor sets download.
		if (download != null) {
			FrmDownload.formulaFrm = new FrmFormulaBuilderFrame("Condor", FrmDownload.table, -1, FrmDownload::addEquation);
		} else {
			FrmCreateChart.formulaBuilderFrame = new FrmFormulaBuilderFrame("Condor", FrmCreateChart.table, -1, FrmCreateChart::addEquation);
		}
	}
}
