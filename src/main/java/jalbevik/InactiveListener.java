/*
 * Serves two paths. actionPerformed gathers the file names under DashBoardMenu.dataPath that have
 * no Desktop button and reopens the one picked. pick is the shared modal chooser, which
 * GroupingListener also uses for groups and their dashboards.
 */
package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.BorderLayout;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

// Inactive: lists the dashboard files of data/ that have no button, and reopens the one picked.
class InactiveListener implements ActionListener {

	InactiveListener(DashBoardMenu menu) {
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Vector names = new Vector();
		File[] files = new File(DashBoardMenu.dataPath).listFiles(File::isFile);
		// Sorting the files lists the names in file-name order.
		Arrays.sort(files);
		for (File file : files)
			if (Desktop.button(Desktop.indexOf(DashBoardMenu.dataPath + "/" + file.getName())) == null)
				names.add(file.getName());
		List picked = pick("Inactive", names, List.of(), false);
		if (picked != null && !picked.isEmpty())
			Desktop.openDashboard(DashBoardMenu.dataPath + "/" + picked.get(0));
	}

	// A box to pick items from, those of selected picked at first: the items picked, or null when cancelled.
	static List pick(String title, Vector items, List selected, boolean multiple) {
		JDialog dialog = new JDialog();
		dialog.setModal(true);
		dialog.setUndecorated(true);
		JPanel content = MsgBox.contentPanel(dialog, SQLiteAPI.getTranslate(title, Jalbevik.lang)),
				body = MsgBox.bodyPanel();
		JList list = new JList(items);
		list.setSelectionMode(multiple ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
				: ListSelectionModel.SINGLE_SELECTION);
		for (Object item : selected)
			list.addSelectionInterval(items.indexOf(item), items.indexOf(item));
		body.add(new JScrollPane(list));
		content.add(body);
		// A one-element array lets the OK lambda set the result, because a captured local must
		// stay effectively final.
		List[] picked = { null };
		JButton ok = MsgBox.button("OK"), cancel = MsgBox.button("Cancel");
		ok.addActionListener(ev -> {
			// OK returns the selected values, which may be an empty list; Cancel leaves null, so
			// callers can tell a cancel from an empty pick.
			picked[0] = list.getSelectedValuesList();
			dialog.dispose();
		});
		cancel.addActionListener(ev -> dialog.dispose());
		content.add(MsgBox.buttonPanel(ok, cancel), BorderLayout.SOUTH);
		dialog.setSize((int) (300 * MsgBox.scale()), (int) (350 * MsgBox.scale()));
		dialog.setLocation(CommonMethods.getMonitorPoint(100, 100));
		// The dialog is modal, so this call returns only after OK or Cancel disposes it, and
		// picked[0] is settled by then.
		dialog.setVisible(true);
		return picked[0];
	}
}
