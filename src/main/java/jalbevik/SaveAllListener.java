package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Save All: saves every dashboard that is open, by index into menu.dashboards.
 */
class SaveAllListener implements ActionListener {

	private final DashBoardMenu menu;

	SaveAllListener(DashBoardMenu menu) {
		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// A closed dashboard (no button) has no windows, and its file stays as it is.
		for (int i = 0; i < menu.dashboards.size(); i++)
			if (Desktop.button(i) != null)
				Desktop.saveDashboard(i);
	}
}
