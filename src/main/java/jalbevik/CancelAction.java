/*
 * Closes the download form's dialog when built with a download form, else the create-chart form's
 * main dialog.
 */
package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelAction implements ActionListener {

	private FrmDownload download;

	CancelAction(FrmCreateChart chart) {
	}

	CancelAction(FrmDownload download) {
		this.download = download;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (download != null) {
			FrmDownload.dialog.dispose();
		} else {
			FrmCreateChart.mainDialog.dispose();
		}
	}
}
