/*
 * Shows the service's "whatsnew" text in a Desktop.say box; when the call fails, the box shows
 * "Error".
 */
package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WhatsNewListener implements ActionListener {

	WhatsNewListener(DashBoardMenu menu) {
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Desktop.say("Jalbevik - What's New", WebServiceAPI.call("text", "name", "whatsnew"));
	}
}
