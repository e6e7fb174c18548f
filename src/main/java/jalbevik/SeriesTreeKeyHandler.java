/*
 * Releasing Enter in the Download tree selects the current leaf through selectLeaf, passing a null
 * event because no mouse is involved.
 */
package jalbevik;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class SeriesTreeKeyHandler extends KeyAdapter {

	private final FrmDownload download;

	SeriesTreeKeyHandler(FrmDownload download) {
		this.download = download;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
			FrmDownload.selectLeaf(download, null);
	}
}
