package jalbevik;

class RefreshFoldersThread extends Thread {

	private final FrmDownload download;

	RefreshFoldersThread(FrmDownload download) {
		this.download = download;
	}

	@Override
	public void run() {
		// GAP: Excel job "Download Series / Download Curve" (FrmDownload)
	}
}
