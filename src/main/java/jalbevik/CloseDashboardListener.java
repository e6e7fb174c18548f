package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseDashboardListener implements ActionListener {

	private final DashBoardMenu menu;

	CloseDashboardListener(DashBoardMenu menu) {
		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// GAP: Desktop menus: the dashboard menu, the + popup, the accounts menu, live and table charts
	}
}
