package jalbevik;

import javax.swing.TransferHandler;

class TreeTransferHandler extends TransferHandler {

	private final String target;

	TreeTransferHandler(String target) {
		this.target = target;
		// GAP: Excel job "Download Series / Download Curve" (FrmDownload)
	}
}
