/*
 * Calls refreshInternalTree on the Download form after every key release in the component it
 * listens to.
 */
package jalbevik;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class InternalSearchKeyHandler extends KeyAdapter {

	private final FrmDownload download;

	InternalSearchKeyHandler(FrmDownload download) {
		this.download = download;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		download.refreshInternalTree();
	}
}
