package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Force Logout: the service forgets the user's last device, which ends the user's other sessions.
class ForceLogoutListener implements ActionListener {

	ForceLogoutListener(DashBoardMenu menu) {
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Any reply other than exactly "ok", including an error text, is reported as no answer.
		Desktop.say("Force Logout", WebServiceAPI.call("forcelogout", "token", WebServiceAPI.loginToken()).equals("ok")
				? "Your other sessions were ended." : "The service did not answer.");
	}
}
