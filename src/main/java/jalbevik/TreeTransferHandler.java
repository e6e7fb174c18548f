/*
 * Only the drag side is built: every drag is a copy, and folders in the selection are skipped.
 */
package jalbevik;

import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.util.StringJoiner;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/** Drags a tree's selected leaves as text rows "NAME<TAB>description", which TableTransferHandler takes. */
class TreeTransferHandler extends TransferHandler {

	/**
	 * target is not kept, so every instance acts alike.
	 */
	TreeTransferHandler(String target) {
	}

	@Override
	public int getSourceActions(JComponent c) {
		return COPY;
	}

	@Override
	protected Transferable createTransferable(JComponent c) {
		StringJoiner rows = new StringJoiner("\n");
		// For example, leaf "A|B|X - Oil" gives "X", a tab, "Oil"; a selection of only folders
		// gives an empty string.
		for (TreePath path : ((JTree) c).getSelectionPaths())
			if (((DefaultMutableTreeNode) path.getLastPathComponent()).isLeaf())
				rows.add(String.join("\t", TreeCellRenderer.parts(path.getLastPathComponent())));
		return new StringSelection(rows.toString());
	}
}
