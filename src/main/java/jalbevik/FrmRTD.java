package jalbevik;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.Timer;
import javax.swing.tree.TreeNode;

import excel.Range;

/**
 * Writes the latest value of each symbol picked in the tree (double-click) from the active cell down: the symbol,
 * its latest value and that value's date, one row a symbol, refreshed every five seconds while the form is open.
 */
public class FrmRTD {

	static JDialog dialog;
	static JTree tree;
	static DefaultListModel<String> symbols = new DefaultListModel<String>();
	static Range anchor;
	/**
	 * Fires on the event thread every 5 seconds; refresh does the fetching on a new thread.
	 */
	static Timer timer = new Timer(5000, e -> refresh());

	static void refresh() {
		// Copied now, so the worker sees a fixed list even if symbols are added meanwhile.
		Object[] picked = symbols.toArray();
		new Thread(() -> {
			for (int i = 0; i < picked.length; i++) {
				List<String[]> values = WebServiceOps.getOpValues(picked[i].toString(), "", "");
				// A symbol with no values leaves its row as it was.
				if (!values.isEmpty()) {
					String[] last = values.get(values.size() - 1);
					// Row i belongs to the i-th picked symbol. The value goes before the date,
					// though each fetched row is [date, value].
					anchor.getOffset(i, 0).getResize(1, 3).setValue2(new String[] { picked[i].toString(), last[1], last[0] });
				}
			}
		}).start();
	}

	// args: add-in path, workbook, title, curve flag, launch argument, "x:y".
	public static void main(String[] args) {
		// Captured once at start, so selecting other cells later does not move the output.
		anchor = Jalbevik.excelApp.getActiveCell();
		tree = FrmUpload.tree(Boolean.parseBoolean(args[3]));
		tree.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2 && tree.getSelectionPath() != null
						&& ((TreeNode) tree.getSelectionPath().getLastPathComponent()).isLeaf()) {
					// A symbol picked twice is listed and written twice.
					symbols.addElement(TreeCellRenderer.parts(tree.getSelectionPath().getLastPathComponent())[0]);
					// With the initial delay of 0 set below, a restart refreshes at once, then
					// every 5 seconds.
					timer.restart();
				}
			}
		});
		JPanel lists = new JPanel(new GridLayout(1, 2));
		lists.add(new JScrollPane(tree));
		lists.add(new JScrollPane(new JList<String>(symbols)));
		JPanel body = MsgBox.bodyPanel();
		body.add(TreeFilterDecorator.decorate(tree, (o, s) -> o.toString().toLowerCase().contains(s)).getFilterField(), BorderLayout.NORTH);
		body.add(lists, BorderLayout.CENTER);
		JButton close = MsgBox.button("Close");
		dialog = FrmUpload.form("Real Time Data", body, args, 600, 500, close);
		close.addActionListener(e -> dialog.dispose());
		timer.setInitialDelay(0);
		dialog.setVisible(true);
		// Refreshes end when setVisible returns, which for a modal dialog happens on closing.
		timer.stop();
	}
}
