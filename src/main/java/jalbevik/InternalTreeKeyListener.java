/*
 * On an Enter key release while a leaf of the series editor's internal tree is selected, starts a
 * SymbolLoadThread for it with a null mouse event; folders and an empty selection are ignored.
 */
package jalbevik;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

class InternalTreeKeyListener extends KeyAdapter {

	private final FrmSeriesChart chart;

	InternalTreeKeyListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		TreePath path = chart.internalTree.getSelectionPath();
		if (e.getKeyCode() == KeyEvent.VK_ENTER && path != null
				&& ((DefaultMutableTreeNode) path.getLastPathComponent()).isLeaf())
			new SymbolLoadThread(chart, (DefaultMutableTreeNode) path.getLastPathComponent(), null).start();
	}
}
