package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.file.Files;
import java.nio.file.Paths;

// New Dashboard: an empty dashboard file of the name asked for, with its button.
class NewDashboardListener implements ActionListener {

	NewDashboardListener(DashBoardMenu menu) {
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String name = Desktop.ask("New Dashboard", "Name", "");
		if (name == null)
			return;
		try {
			Files.createFile(Paths.get(Desktop.file(name)));
			Desktop.openDashboard(Desktop.file(name));
		} catch (Exception ex) {
			Desktop.say("New Dashboard", "A dashboard of that name exists.");
		}
	}
}
