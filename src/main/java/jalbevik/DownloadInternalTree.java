package jalbevik;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

/** The internal tree; empty until the Internal tab is chosen. */
class DownloadInternalTree extends JTree {

	DownloadInternalTree(FrmDownload download) {
		super(new DefaultTreeModel(CommonMethods.treeRoot()));
		// Handles on the top-level nodes let them expand without showing the root.
		setShowsRootHandles(true);
	}
}
