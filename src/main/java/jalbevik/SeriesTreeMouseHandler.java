/*
 * A right click opens the Download tree's popup; any other click first loads the clicked node and
 * then selects the leaf, with both calls given the event.
 */
package jalbevik;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.SwingUtilities;

class SeriesTreeMouseHandler extends MouseAdapter {

	private final FrmDownload download;

	SeriesTreeMouseHandler(FrmDownload download) {
		this.download = download;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (SwingUtilities.isRightMouseButton(e)) {
			FrmDownload.showTreePopup(download, e);
		} else {
			FrmDownload.loadTreeNode(download, e);
			FrmDownload.selectLeaf(download, e);
		}
	}
}
