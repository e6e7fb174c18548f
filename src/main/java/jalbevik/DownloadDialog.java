package jalbevik;

import javax.swing.JDialog;

class DownloadDialog extends JDialog {

	DownloadDialog() {
		// GAP: Excel job "Download Series / Download Curve" (FrmDownload)
	}
}
