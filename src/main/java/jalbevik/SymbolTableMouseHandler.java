/*
 * A right click on the Download symbol table shows its popup and passes it the event; other
 * buttons do nothing here.
 */
package jalbevik;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.SwingUtilities;

class SymbolTableMouseHandler extends MouseAdapter {

	private final FrmDownload download;

	SymbolTableMouseHandler(FrmDownload download) {
		this.download = download;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (SwingUtilities.isRightMouseButton(e)) {
			FrmDownload.showTablePopup(download, e);
		}
	}
}
