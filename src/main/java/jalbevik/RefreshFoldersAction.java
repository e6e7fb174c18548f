package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshFoldersAction implements ActionListener {

	private final FrmDownload download;

	RefreshFoldersAction(FrmDownload download) {
		this.download = download;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		FrmDownload.refreshFolders(download);
	}
}
