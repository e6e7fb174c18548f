/*
 * Rebuilds the Download form's internal tree through refreshInternalTree each time the control it
 * listens to fires an action.
 */
package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InternalComboAction implements ActionListener {

	private final FrmDownload download;

	InternalComboAction(FrmDownload download) {
		this.download = download;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		download.refreshInternalTree();
	}
}
