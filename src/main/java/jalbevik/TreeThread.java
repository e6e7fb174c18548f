package jalbevik;

import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Loads a folder's children from the service into the tree, for the query
 * "<curve flag>!|%<folder path>@|+@|+", and adds them to the cache file.
 */
class TreeThread extends Thread {

	private final JTree tree;
	private final String query;
	private final String cacheFile;

	// mode ("hist") and extra ("") are the same for every caller.
	TreeThread(JTree tree, String mode, String query, String extra, String cacheFile) {
		this.tree = tree;
		this.query = query;
		this.cacheFile = cacheFile;
	}

	@Override
	public void run() {
		// E.g. "true!|%A|B@|+@|+" gives the flag "true" and the path "A|B".
		String[] parts = query.split("\\!\\|\\%", 2);
		String path = parts[1].split("@\\|\\+", -1)[0];
		DefaultTreeModel model = (DefaultTreeModel) tree.getModel();
		DefaultMutableTreeNode folder = null;
		// Breadth first: the first node whose FileStore key equals the path is the folder.
		Enumeration nodes = ((DefaultMutableTreeNode) model.getRoot()).breadthFirstEnumeration();
		while (folder == null && nodes.hasMoreElements()) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
			if (node.getUserObject() instanceof FileStore && ((FileStore) node.getUserObject()).pair.key.equals(path))
				folder = node;
		}
		// Leaves and folders whose children are there already are left alone.
		if (folder == null || folder.isLeaf() || folder.getChildCount() > 0)
			return;
		// Any flag but "true" asks for series.
		String reply = WebServiceAPI.call("tree", "kind", parts[0].equals("true") ? "curve" : "series", "path", path,
				"search", "", "op", "AND");
		if (reply.equals("Error"))
			return;
		// An "Error" reply is neither cached nor shown; any other reply is cached before the tree
		// changes.
		CommonMethods.writeCache(cacheFile, reply, true);
		// A final copy for the lambda.
		DefaultMutableTreeNode target = folder;
		// Nodes are added on the event thread; the network call stays on this one.
		SwingUtilities.invokeLater(() -> {
			CommonMethods.addTreeRows(target, path, WebServiceAPI.records(reply));
			model.nodeStructureChanged(target);
			tree.expandPath(new TreePath(target.getPath()));
		});
	}
}
