/*
 * Opens a "Spread" formula builder with -1 as its index argument and stores it in the owning
 * form's static field; the builder reports back through that form's addEquation.
 */
package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpreadQueryAction implements ActionListener {

	private FrmDownload download;

	SpreadQueryAction(FrmCreateChart chart) {
	}

	SpreadQueryAction(FrmDownload download) {
		this.download = download;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The Create Chart constructor leaves download null, which picks the second branch.
		if (download != null) {
			FrmDownload.formulaFrm = new FrmFormulaBuilderFrame("Spread", FrmDownload.table, -1, FrmDownload::addEquation);
		} else {
			FrmCreateChart.formulaBuilderFrame = new FrmFormulaBuilderFrame("Spread", FrmCreateChart.table, -1, FrmCreateChart::addEquation);
		}
	}
}
