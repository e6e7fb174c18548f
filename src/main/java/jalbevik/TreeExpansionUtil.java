package jalbevik;

import java.util.StringJoiner;

import javax.swing.JTree;

/** Keeps a tree's expanded rows across a reload, as "row,row,...". */
class TreeExpansionUtil {

	private final JTree tree;

	TreeExpansionUtil(JTree tree) {
		this.tree = tree;
	}

	String getExpansionState() {
		StringJoiner rows = new StringJoiner(",");
		// E.g. rows 0 and 3 open give "0,3"; a tree with nothing open gives "".
		for (int i = 0; i < tree.getRowCount(); i++)
			if (tree.isExpanded(i))
				rows.add(String.valueOf(i));
		return rows.toString();
	}

	// Rows are expanded in rising order, so each recorded row is where it was when recorded.
	void setExpansionState(String state) {
		// An empty state splits to one empty string, which is skipped.
		for (String row : state.split(","))
			if (!row.isEmpty())
				tree.expandRow(Integer.parseInt(row));
	}
}
