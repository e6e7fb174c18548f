package jalbevik;

import javax.swing.JTree;

class DownloadSeriesTree extends JTree {

	private final FrmDownload download;

	DownloadSeriesTree(FrmDownload download) {
		this.download = download;
		// GAP: Excel job "Download Series / Download Curve" (FrmDownload)
	}
}
