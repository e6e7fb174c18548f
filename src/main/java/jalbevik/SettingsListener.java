package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SettingsListener implements ActionListener {

	private final DashBoardMenu menu;

	SettingsListener(DashBoardMenu menu) {
		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// GAP: Desktop menus: the dashboard menu, the + popup, the accounts menu, live and table charts
	}
}
