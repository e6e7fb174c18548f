package jalbevik;

import java.awt.BorderLayout;
import java.awt.Point;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.TreeNode;

/** Uploads the table at the selection's first cell to the service, under the folder path picked in the tree. */
public class FrmUpload {

	static JDialog dialog;
	static JTree tree;
	static JTextField path = new JTextField();

	// A modal dialog of the Excel forms at the "x:y" of the last argument; it disposes the progress frame.
	static JDialog form(String title, JComponent body, String[] args, int width, int height, JButton... buttons) {
		JDialog form = new JDialog();
		form.setUndecorated(true);
		form.setModal(true);
		JPanel content = MsgBox.contentPanel(form, SQLiteAPI.getTranslate(title, Jalbevik.lang));
		content.add(body, BorderLayout.CENTER);
		content.add(MsgBox.buttonPanel(buttons), BorderLayout.SOUTH);
		form.setSize((int) (width * MsgBox.scale()), (int) (height * MsgBox.scale()));
		// The last argument must be "x:y", for example "100:200". Anything that is not two
		// integers throws NumberFormatException.
		String[] xy = args[args.length - 1].split(":");
		form.setLocation(CommonMethods.getMonitorPoint(new Point(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]))));
		// With the bar at 100, FrmStartupRunnable returns without showing the progress frame if it
		// runs later.
		Jalbevik.progressBar.setValue(100);
		Jalbevik.progressframe.dispose();
		return form;
	}

	// The service's series (or curve) tree, as in FrmDownload: a selected folder loads its children.
	static JTree tree(boolean curve) {
		// curve picks the cache folder: files/tmc for curves, files/tms for series.
		String cache = CommonMethods.getCurr() + (curve ? "/files/tmc" : "/files/tms");
		JTree tree = new JTree(CommonMethods.updateTreeModel("hist", "firstlayerpath" + (curve ? "curve" : "") + "@|+@|+AND", null, cache));
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		tree.setCellRenderer(new TreeCellRenderer(false, Jalbevik.scale));
		// Every selection starts a new TreeThread, with the query "curve!|%<node>@|+@|+".
		tree.addTreeSelectionListener(e -> new TreeThread(tree, "hist", curve + "!|%" + e.getPath().getLastPathComponent() + "@|+@|+", "", cache).start());
		return tree;
	}

	// args: add-in path, workbook, title, launch argument, "x:y".
	public static void main(String[] args) {
		tree = tree(false);
		// Only a folder sets the path. Picking a leaf keeps the folder picked before, and the
		// field can also be typed into.
		tree.addTreeSelectionListener(e -> {
			if (!((TreeNode) e.getPath().getLastPathComponent()).isLeaf())
				path.setText(e.getPath().getLastPathComponent().toString());
		});
		JPanel body = MsgBox.bodyPanel();
		body.add(new JScrollPane(tree), BorderLayout.CENTER);
		body.add(path, BorderLayout.SOUTH);
		JButton upload = MsgBox.button("Upload"), cancel = MsgBox.button("Cancel");
		dialog = form("Upload", body, args, 400, 500, upload, cancel);
		upload.addActionListener(e -> {
			// getResize(1, 1) passes only the top-left cell of the selection. The path is trimmed.
			String replies = ExcelUpload.upload(Jalbevik.excelApp.getSelection().getResize(1, 1), path.getText().trim());
			// The service's reply is shown before the form closes.
			new MsgBox(dialog, null, SQLiteAPI.getTranslate("Upload", Jalbevik.lang), replies, true, 350, 250);
			dialog.dispose();
		});
		cancel.addActionListener(e -> dialog.dispose());
		dialog.setVisible(true);
	}
}
