package jalbevik;

import javax.swing.JLabel;
import javax.swing.JPanel;

class BorderPanel extends JPanel {

	JLabel label = new JLabel();

	BorderPanel() {
		// GAP: Desktop program: Desktop, the dashboard bar, chart windows, Auto-arrange, and the desktop's message port (MQProxy)
	}
}
