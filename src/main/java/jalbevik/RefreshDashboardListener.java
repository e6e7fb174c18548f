package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Refresh Dashboard: the dashboard's charts load their values again.
class RefreshDashboardListener implements ActionListener {

	private final DashBoardMenu menu;

	RefreshDashboardListener(DashBoardMenu menu) {
		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		for (DashBoard board : Desktop.charts(menu.currentIndex))
			board.load();
	}
}
