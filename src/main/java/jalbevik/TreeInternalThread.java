/*
 * Runs off the event thread: it gathers the matching rows and builds a folder row for each prefix
 * of each key's levels. It then replaces the root's children on the event thread.
 */
package jalbevik;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/** Fills an Internal tree with the internal store's series or curves that match the search. */
class TreeInternalThread extends Thread {

	private final JTree tree;
	private final String kind;
	private final String search;
	private final String op;

	TreeInternalThread(JTree tree, String kind, String search, String op) {
		this.tree = tree;
		this.kind = kind;
		this.search = search;
		this.op = op;
	}

	@Override
	public void run() {
		TreeSet<String> folders = new TreeSet<String>();
		List<String[]> leaves = new ArrayList<String[]>();
		for (String[] row : SQLiteAPI.getInternalSymbols(kind, search, op)) {
			String[] levels = row[0].split("\\|");
			// For example, key "A|B" adds folders "A" and "A|B"; the TreeSet keeps each path once
			// and sorts them.
			for (int i = 1; i <= levels.length; i++)
				folders.add(String.join("|", Arrays.copyOf(levels, i)));
			// Leaf text is "key|NAME - ", so TreeCellRenderer.parts gives NAME and an empty
			// description; "1" marks a leaf.
			leaves.add(new String[] { row[0] + "|" + row[1] + " - ", "1" });
		}
		List<String[]> rows = new ArrayList<String[]>();
		for (String folder : folders)
			rows.add(new String[] { folder, "0" });
		// Sorted folders, marked "0", come before all leaves, so each leaf's folder path is listed
		// ahead of it.
		rows.addAll(leaves);
		// The model is only touched on the event thread; reload() makes the tree redraw after the
		// children are replaced.
		SwingUtilities.invokeLater(() -> {
			DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
			DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getRoot();
			root.removeAllChildren();
			CommonMethods.addTreeRows(root, "", rows);
			model.reload();
		});
	}
}
