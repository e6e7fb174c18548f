/*
 * Releasing Ctrl+C in the Download symbol table copies the selected rows through
 * FrmDownload.copySelectedRows; other keys are not handled.
 */
package jalbevik;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SymbolTableKeyHandler extends KeyAdapter {

	private final FrmDownload download;

	SymbolTableKeyHandler(FrmDownload download) {
		this.download = download;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		if (e.isControlDown() && e.getKeyCode() == KeyEvent.VK_C) {
			FrmDownload.copySelectedRows(download);
		}
	}
}
