package jalbevik;

import java.util.function.BiPredicate;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.JTree;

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
		// GAP: Excel job "Download Series / Download Curve" (FrmDownload)
		return decorator;
	}

	JTextField getFilterField() {
		return filterField;
	}

	JComboBox<String> getFilterCombo() {
		return filterCombo;
	}
}
