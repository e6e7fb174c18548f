package jalbevik;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class GroupComboItemListener implements ItemListener {

	private final DashBoardMenu menu;

	GroupComboItemListener(DashBoardMenu menu) {
		this.menu = menu;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// GAP: Desktop program: Desktop, the dashboard bar, chart windows, Auto-arrange, and the desktop's message port (MQProxy)
	}
}
