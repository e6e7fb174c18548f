package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MarginsQueryAction implements ActionListener {

	private FrmDownload download;

	MarginsQueryAction(FrmCreateChart chart) {
	}

	MarginsQueryAction(FrmDownload download) {
		this.download = download;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (download != null) {
			FrmDownload.formulaFrm = new FrmFormulaBuilderFrame("Margins", FrmDownload.table, -1, FrmDownload::addEquation);
		} else {
			FrmCreateChart.formulaBuilderFrame = new FrmFormulaBuilderFrame("Margins", FrmCreateChart.table, -1, FrmCreateChart::addEquation);
		}
	}
}
