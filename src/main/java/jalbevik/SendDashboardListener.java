/*
 * Asks for a user name, saves the current dashboard, then sends that file's name and text along
 * with the login token through WebServiceAPI and reports the outcome.
 */
package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

// Send Dashboard: sends the dashboard's file, through the vendor service, to the user named.
class SendDashboardListener implements ActionListener {

	private final DashBoardMenu menu;

	SendDashboardListener(DashBoardMenu menu) {
		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String user = Desktop.ask("Send Dashboard", "User name", "");
		// Cancelling the prompt gives null and stops before anything is saved or sent.
		if (user == null)
			return;
		// The save comes before the file is read, so the text sent is the one just written.
		Desktop.saveDashboard(menu.currentIndex);
		// reply starts as "Error", so a failed call or an unreadable file leads to the failure
		// message.
		String path = Desktop.path(menu.currentIndex), reply = "Error";
		try {
			reply = WebServiceAPI.call("send", "token", WebServiceAPI.loginToken(), "to", user, "name",
					new File(path).getName(), "content", Files.readString(Paths.get(path)));
		} catch (Exception ex) {
		}
		// Only an exact "ok" reply counts as sent.
		Desktop.say("Send Dashboard", reply.equals("ok") ? "The dashboard was sent." : "The dashboard could not be sent.");
	}
}
