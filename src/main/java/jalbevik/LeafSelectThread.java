package jalbevik;

import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Adds a Download-tree leaf to the form on a double-click or Enter.
 */
class LeafSelectThread extends Thread {

	private final DefaultMutableTreeNode node;
	private final MouseEvent event;

	LeafSelectThread(FrmDownload download, DefaultMutableTreeNode node, MouseEvent event) {
		this.node = node;
		this.event = event;
	}

	@Override
	public void run() {
		// Only a double-click, or Enter (no mouse event), adds the leaf with its description.
		if (event != null && event.getClickCount() != 2)
			return;
		String[] leaf = TreeCellRenderer.parts(node);
		// addEquation runs later on the event thread, with -1 and the leaf's two parts.
		SwingUtilities.invokeLater(() -> FrmDownload.addEquation(-1, leaf[0], leaf[1]));
	}
}
