package jalbevik;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SeriesTreeKeyHandler extends KeyAdapter {

	private final FrmDownload download;

	SeriesTreeKeyHandler(FrmDownload download) {
		this.download = download;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		// GAP: Excel job "Download Series / Download Curve" (FrmDownload)
	}
}
