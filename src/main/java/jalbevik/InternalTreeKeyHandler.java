package jalbevik;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class InternalTreeKeyHandler extends KeyAdapter {

	private final FrmDownload download;

	InternalTreeKeyHandler(FrmDownload download) {
		this.download = download;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		// GAP: Excel job "Download Series / Download Curve" (FrmDownload)
	}
}
