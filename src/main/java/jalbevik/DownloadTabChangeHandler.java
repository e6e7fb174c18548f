package jalbevik;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class DownloadTabChangeHandler implements ChangeListener {

	private final FrmDownload download;

	DownloadTabChangeHandler(FrmDownload download) {
		this.download = download;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		// GAP: Excel job "Download Series / Download Curve" (FrmDownload)
	}
}
