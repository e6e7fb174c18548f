package jalbevik;

import javax.swing.JPanel;

class DashBoard extends JPanel {

	int chartKey;
	int chartGroup;

	DashBoard() {
		// GAP: Desktop program: Desktop, the dashboard bar, chart windows, Auto-arrange, and the desktop's message port (MQProxy)
	}
}
