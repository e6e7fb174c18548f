package jalbevik;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

/** The series tree; loadSeriesTree sets the service's first layer, a click on a folder loads its children. */
class SeriesTree extends JTree {

	SeriesTree(FrmSeriesChart chart) {
		super(new DefaultTreeModel(CommonMethods.treeRoot()));
		setShowsRootHandles(true);
	}
}
