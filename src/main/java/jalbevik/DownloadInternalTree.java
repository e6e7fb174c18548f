package jalbevik;

import javax.swing.JTree;

class DownloadInternalTree extends JTree {

	private final FrmDownload download;

	DownloadInternalTree(FrmDownload download) {
		this.download = download;
		// GAP: Excel job "Download Series / Download Curve" (FrmDownload)
	}
}
