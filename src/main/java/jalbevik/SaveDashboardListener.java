/*
 * Saves the dashboard at the menu's current index each time the action fires, leaving any other
 * dashboards untouched.
 */
package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveDashboardListener implements ActionListener {

	private final DashBoardMenu menu;

	SaveDashboardListener(DashBoardMenu menu) {
		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Desktop.saveDashboard(menu.currentIndex);
	}
}
