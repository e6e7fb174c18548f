package jalbevik;

import javax.swing.TransferHandler;

class TableTransferHandler extends TransferHandler {

	private final boolean importRows;
	private final boolean formulas;
	private final boolean export;

	TableTransferHandler(boolean importRows, boolean formulas, boolean export) {
		this.importRows = importRows;
		this.formulas = formulas;
		this.export = export;
		// GAP: Excel job "Download Series / Download Curve" (FrmDownload)
	}
}
