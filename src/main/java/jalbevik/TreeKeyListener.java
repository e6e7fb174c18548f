package jalbevik;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

class TreeKeyListener extends KeyAdapter {

	private final FrmCreateChart chart;

	TreeKeyListener(FrmCreateChart chart) {
		this.chart = chart;
	}

	// Enter adds the selected leaves, a curve with the start date as its curve date; the first description titles an
	// untitled chart, and the first series sets the dates and seasonal options.
	@Override
	public void keyReleased(KeyEvent e) {
		TreePath[] paths = chart.tree.getSelectionPaths();
		// Other keys, or Enter with nothing selected, do nothing.
		if (e.getKeyCode() != KeyEvent.VK_ENTER || paths == null)
			return;
		for (TreePath path : paths) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
			// Folders in the selection are skipped.
			if (node.isLeaf()) {
				String[] leaf = TreeCellRenderer.parts(node);
				if (FrmCreateChart.curve)
					FrmCreateChart.addEquation(-1, leaf[0], leaf[1], leaf[1], FrmCreateChart.startDateField.getText());
				else {
					FrmCreateChart.addEquation(-1, leaf[0], leaf[1], leaf[1], "");
					// Gets the full node text, path included, where the name alone goes to
					// addEquation.
					FrmCreateChart.changeSeasonal(node.toString(), 1, 12);
				}
			}
		}
	}
}
