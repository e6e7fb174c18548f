package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.file.Files;
import java.nio.file.Paths;

// Copy Dashboard: a copy of the dashboard's file, with its charts, under the name asked for, and its button.
class CopyDashboardListener implements ActionListener {

	private final DashBoardMenu menu;

	CopyDashboardListener(DashBoardMenu menu) {
		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String name = Desktop.ask("Copy Dashboard", "Name", "");
		if (name == null)
			return;
		// Saved first so the copy holds the dashboard as it is now.
		Desktop.saveDashboard(menu.currentIndex);
		try {
			// Files.copy without REPLACE_EXISTING throws when the target exists, so an existing
			// dashboard is never overwritten.
			Files.copy(Paths.get(Desktop.path(menu.currentIndex)), Paths.get(Desktop.file(name)));
			Desktop.openDashboard(Desktop.file(name));
		} catch (Exception ex) {
			Desktop.say("Copy Dashboard", "A dashboard of that name exists.");
		}
	}
}
