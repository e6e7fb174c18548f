package jalbevik;

import java.util.function.BiPredicate;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * A search field and an AND/OR combo (items added by the caller, AND first) that filter a tree: a
 * node stays when the predicate holds for its user object and all (AND) or any (OR) of the typed
 * words, handed over in lower case; so do the parents of such nodes and folders not loaded yet.
 * The filter is a view over the tree model's own nodes, so nodes loaded meanwhile stay.
 */
class TreeFilterDecorator {

	private final JTree tree;
	private final BiPredicate<Object, String> predicate;
	private final JTextField filterField = new JTextField();
	private final JComboBox<String> filterCombo = new JComboBox<String>();

	private TreeFilterDecorator(JTree tree, BiPredicate<Object, String> predicate) {
		this.tree = tree;
		this.predicate = predicate;
	}

	static TreeFilterDecorator decorate(JTree tree, BiPredicate<Object, String> predicate) {
		TreeFilterDecorator decorator = new TreeFilterDecorator(tree, predicate);
		decorator.filterField.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				decorator.filter();
			}

			public void removeUpdate(DocumentEvent e) {
				decorator.filter();
			}

			// Attribute changes do not alter the text, so they do not refilter.
			public void changedUpdate(DocumentEvent e) {
			}
		});
		decorator.filterCombo.addActionListener(e -> decorator.filter());
		return decorator;
	}

	private void filter() {
		// Blank text splits to {""}, so an empty words[0] means no filter.
		String[] words = filterField.getText().trim().toLowerCase().split("\\s+");
		// Index 1 is OR; index 0, or no selection (-1), is AND.
		boolean or = filterCombo.getSelectedIndex() == 1;
		// Each call builds a new model over the same root, so the view is recomputed while the
		// nodes stay shared.
		tree.setModel(new DefaultTreeModel((TreeNode) tree.getModel().getRoot()) {
			boolean shown(Object node) {
				DefaultMutableTreeNode n = (DefaultMutableTreeNode) node;
				// Starts true for AND and false for OR, so the words fold in as all or any.
				boolean hit = !or;
				for (String word : words)
					hit = or ? hit || predicate.test(n.getUserObject(), word) : hit && predicate.test(n.getUserObject(), word);
				// A parent stays when any child stays; this walks the whole subtree on each call.
				for (int i = 0; !hit && i < n.getChildCount(); i++)
					hit = shown(n.getChildAt(i));
				// Folders with no children yet stay, so they can still be loaded.
				return hit || words[0].isEmpty() || n.getAllowsChildren() && n.getChildCount() == 0;
			}

			@Override
			public int getChildCount(Object parent) {
				int count = 0;
				for (int i = 0; i < super.getChildCount(parent); i++)
					if (shown(super.getChild(parent, i)))
						count++;
				return count;
			}

			@Override
			public Object getChild(Object parent, int index) {
				for (int i = 0; i < super.getChildCount(parent); i++)
					if (shown(super.getChild(parent, i)) && index-- == 0)
						return super.getChild(parent, i);
				return null;
			}

			@Override
			public int getIndexOfChild(Object parent, Object child) {
				// Gives the index in the filtered view, or -1 when the child is hidden.
				for (int i = 0; i < getChildCount(parent); i++)
					if (getChild(parent, i) == child)
						return i;
				return -1;
			}
		});
		// With a filter, every row is expanded; getRowCount grows as rows open, so nested rows are
		// reached too.
		for (int i = 0; !words[0].isEmpty() && i < tree.getRowCount(); i++)
			tree.expandRow(i);
	}

	JTextField getFilterField() {
		return filterField;
	}

	JComboBox<String> getFilterCombo() {
		return filterCombo;
	}
}
