package jalbevik;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

/** The series or curve tree; empty until the service's first layer is set. */
class DownloadSeriesTree extends JTree {

	DownloadSeriesTree(FrmDownload download) {
		super(new DefaultTreeModel(CommonMethods.treeRoot()));
		// showTreePopup tells the trees apart by name.
		setName("treeseries");
		// Handles on the top-level nodes let them expand without showing the root.
		setShowsRootHandles(true);
	}
}
