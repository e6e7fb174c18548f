package jalbevik;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

// Shows the buttons of the group picked. A group's dashboards are the names listed in files/group<id>, read the
// first time the group is picked; rearrangeDash keeps the group's order from then on.
class GroupComboItemListener implements ItemListener {

	private final DashBoardMenu menu;

	GroupComboItemListener(DashBoardMenu menu) {
		this.menu = menu;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// Changing the item also fires DESELECTED for the old item; only SELECTED acts.
		if (e.getStateChange() != ItemEvent.SELECTED)
			return;
		String id = ((DashboardItem) e.getItem()).getId();
		// The file is read only for a real group not yet in groupMap. A missing or unreadable file
		// leaves savedOrder empty. Otherwise savedOrder is left as it was.
		if (!id.equals("-1") && !DashBoardMenu.groupMap.containsKey(Integer.valueOf(id))) {
			menu.savedOrder = new ArrayList();
			try {
				menu.savedOrder.addAll(Files.readAllLines(Paths.get(menu.filesPath + "group" + id)));
			} catch (Exception ex) {
			}
		}
		menu.rearrangeDash();
	}
}
