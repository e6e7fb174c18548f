package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// System Updates: asks the service for the newest version and says whether it is newer than this one.
class UpdatesListener implements ActionListener {

	// The version of this program.
	static final String VERSION = "1.0";


	UpdatesListener(DashBoardMenu menu) {
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String version = WebServiceAPI.call("text", "name", "version").trim();
		// Versions are compared only for equality, so any other answer, even an older one, is
		// reported as available.
		Desktop.say("System Updates", version.equals("Error") ? "The service did not answer."
				: version.equals(VERSION) ? "Jalbevik " + VERSION + " is up to date."
						: "Jalbevik " + version + " is available; this is " + VERSION + ".");
	}
}
