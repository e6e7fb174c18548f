package jalbevik;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JButton;
import java.net.URI;

// The AI button opens the service's AI page in the browser, or shows its address where no browser can be started.
class AiButtonMouseListener extends MouseAdapter {

	AiButtonMouseListener(DashBoardMenu menu, JButton button) {
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// Trimmed, since surrounding whitespace would make new URI throw.
		String page = WebServiceAPI.call("text", "name", "aipage").trim();
		try {
			java.awt.Desktop.getDesktop().browse(new URI(page));
		} catch (Exception ex) {
			// Any failure, a malformed address or no browser support, shows the address instead;
			// this Desktop is the program's own class.
			Desktop.say("Jalbevik AI", page);
		}
	}
}
