package jalbevik;

import javax.swing.JTable;

class DownloadFormulaTable extends JTable {

	private final FrmDownload download;

	DownloadFormulaTable(FrmDownload download, int rows, int columns) {
		super(rows, columns);
		this.download = download;
		// GAP: Excel job "Download Series / Download Curve" (FrmDownload)
	}
}
