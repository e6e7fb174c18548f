/*
 * Closes the shared Download dialog after a click, but only when FrmDownload.saveFormula reports
 * that the formula was saved.
 */
package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveAction implements ActionListener {

	private final FrmDownload download;

	SaveAction(FrmDownload download) {
		this.download = download;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (FrmDownload.saveFormula(download))
			FrmDownload.dialog.dispose();
	}
}
