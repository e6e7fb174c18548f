package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PreviewDataAction implements ActionListener {

	private final FrmDownload download;

	PreviewDataAction(FrmDownload download) {
		this.download = download;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		FrmDownload.previewData(download, String.valueOf(FrmDownload.table.getValueAt(FrmDownload.table.getSelectedRow(), 0)));
	}
}
