/*
 * On an Enter key release while a leaf of the Download form's internal tree is selected, starts a
 * LeafSelectThread with a null mouse event. That thread treats the null event as Enter and adds
 * the leaf's equation.
 */
package jalbevik;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

class InternalTreeKeyHandler extends KeyAdapter {

	private final FrmDownload download;

	InternalTreeKeyHandler(FrmDownload download) {
		this.download = download;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		TreePath path = download.internaltree.getSelectionPath();
		if (e.getKeyCode() == KeyEvent.VK_ENTER && path != null
				&& ((DefaultMutableTreeNode) path.getLastPathComponent()).isLeaf())
			new LeafSelectThread(download, (DefaultMutableTreeNode) path.getLastPathComponent(), null).start();
	}
}
