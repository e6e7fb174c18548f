package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import javax.swing.AbstractButton;

// Rename Dashboard: renames the dashboard's file and its button to the name asked for.
class RenameDashboardListener implements ActionListener {

	private final DashBoardMenu menu;

	RenameDashboardListener(DashBoardMenu menu) {
		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		int i = menu.currentIndex;
		AbstractButton button = Desktop.button(i);
		String name = Desktop.ask("Rename Dashboard", "Name", button.getText());
		if (name == null)
			return;
		try {
			Files.move(Paths.get(Desktop.path(i)), Paths.get(Desktop.file(name)));
		} catch (Exception ex) {
			Desktop.say("Rename Dashboard", "A dashboard of that name exists.");
			return;
		}
		((List) menu.dashboards.get(i)).set(0, Desktop.file(name));
		button.setText(name);
		menu.rearrangeDash();
		Desktop.selectDashboard(Desktop.file(name));
	}
}
