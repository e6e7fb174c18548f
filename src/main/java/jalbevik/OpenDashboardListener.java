package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import javax.swing.JFileChooser;

// Open Dashboard: picks a dashboard file (those sent to the user among them) and gives it a button.
class OpenDashboardListener implements ActionListener {

	private final DashBoardMenu menu;

	OpenDashboardListener(DashBoardMenu menu) {
		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String token = WebServiceAPI.loginToken();
		try {
			// The dashboards sent to the user come into data/, each unless a file of its name is there.
			for (String[] sent : WebServiceAPI.records(WebServiceAPI.call("inbox", "token", token))) {
				File file = new File(DashBoardMenu.dataPath, new File(sent[0]).getName());
				if (!file.exists())
					Files.writeString(file.toPath(), WebServiceAPI.call("received", "token", token, "name", sent[0]));
			}
			JFileChooser chooser = new JFileChooser(DashBoardMenu.dataPath);
			if (chooser.showOpenDialog(menu.frame) != JFileChooser.APPROVE_OPTION)
				return;
			// A file from elsewhere is copied into data/.
			String path = DashBoardMenu.dataPath + "/" + chooser.getSelectedFile().getName();
			if (!new File(path).exists())
				Files.copy(chooser.getSelectedFile().toPath(), Paths.get(path));
			Desktop.openDashboard(path);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
