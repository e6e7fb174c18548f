package jalbevik;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/** Shows a node's last "|" level: a folder's name, a leaf's "NAME - description". */
class TreeCellRenderer extends DefaultTreeCellRenderer {

	TreeCellRenderer(boolean internal, float scale) {
		setTextNonSelectionColor(CColor.colorFG);
		setBackgroundNonSelectionColor(null);
	}

	// {name, description} of a node "path|NAME - description" (a folder "path|NAME": no description).
	static String[] parts(Object node) {
		// For "A|B|GAS - Natural gas" this gives {"GAS", "Natural gas"}; the +3 skips " - ".
		String text = node.toString(), path = text.split(" - ", -1)[0];
		// A leaf ending in " - " gets an empty description.
		return new String[] { path.substring(path.lastIndexOf('|') + 1),
				text.length() > path.length() ? text.substring(path.length() + 3) : "" };
	}

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
			boolean leaf, int row, boolean focus) {
		String[] parts = parts(value);
		// An empty description shows the name alone, without the dash.
		return super.getTreeCellRendererComponent(tree, parts[1].isEmpty() ? parts[0] : parts[0] + " - " + parts[1],
				sel, expanded, leaf, row, focus);
	}
}
