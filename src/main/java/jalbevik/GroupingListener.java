package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import javax.swing.AbstractButton;

// Grouping: picks one of the service's groups, then the dashboards in it, kept in files/group<id> for the group combo.
class GroupingListener implements ActionListener {

	private final DashBoardMenu menu;

	GroupingListener(DashBoardMenu menu) {
		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Vector groups = new Vector(), names = new Vector();
		// Item 0 of the combo is left out of the groups offered.
		for (int i = 1; i < DashBoardMenu.groupCombo.getItemCount(); i++)
			groups.add(DashBoardMenu.groupCombo.getItemAt(i));
		// Only one group can be picked. Cancel or an empty choice ends here and changes nothing.
		List group = InactiveListener.pick("Grouping", groups, List.of(), false);
		if (group == null || group.isEmpty())
			return;
		String id = ((DashboardItem) group.get(0)).getId();
		Path file = Paths.get(menu.filesPath + "group" + id);
		for (AbstractButton button : Collections.list(DashBoardMenu.bg.getElements()))
			names.add(button.getText());
		try {
			List picked = InactiveListener.pick(group.get(0).toString(), names,
					Files.exists(file) ? Files.readAllLines(file) : List.of(), true);
			if (picked == null)
				return;
			// The file is overwritten with one picked name per line. An empty choice writes an
			// empty file.
			Files.write(file, picked);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// The group's list is read again when the group is picked next; the group shown is picked again.
		DashBoardMenu.groupMap.remove(Integer.valueOf(id));
		Object shown = DashBoardMenu.groupCombo.getSelectedItem();
		// Setting the item already shown fires no event. Passing through index 0 makes the
		// reselect fire SELECTED.
		DashBoardMenu.groupCombo.setSelectedIndex(0);
		DashBoardMenu.groupCombo.setSelectedItem(shown);
	}
}
