package jalbevik;

import javax.swing.SwingUtilities;

class RefreshFoldersThread extends Thread {

	private final FrmDownload download;

	RefreshFoldersThread(FrmDownload download) {
		this.download = download;
	}

	@Override
	public void run() {
		// Reloads the tree of the tab in use; the series tree's first layer also rewrites its cache file.
		SwingUtilities.invokeLater(() -> {
			if (download.internalactive)
				download.refreshInternalTree();
			else
				download.refreshSeriesTree();
		});
	}
}
