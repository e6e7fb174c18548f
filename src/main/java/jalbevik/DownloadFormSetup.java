package jalbevik;

class DownloadFormSetup {

	DownloadFormSetup(FrmDownload download) {
		// GAP: Excel job "Download Series / Download Curve" (FrmDownload)
	}
}
