package jalbevik;

import javax.swing.JTable;

class DownloadSymbolTable extends JTable {

	private final FrmDownload download;

	DownloadSymbolTable(FrmDownload download, int rows, int columns) {
		super(rows, columns);
		this.download = download;
		// GAP: Excel job "Download Series / Download Curve" (FrmDownload)
	}
}
