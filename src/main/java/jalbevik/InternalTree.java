package jalbevik;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

/** The internal store's tree; loadInternalTree fills it. */
class InternalTree extends JTree {

	InternalTree(FrmSeriesChart chart) {
		super(new DefaultTreeModel(CommonMethods.treeRoot()));
		setShowsRootHandles(true);
	}
}
