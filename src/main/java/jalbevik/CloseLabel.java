package jalbevik;

import javax.swing.JLabel;

class CloseLabel extends JLabel {

	private final DashBoardMenu menu;

	CloseLabel(DashBoardMenu menu, String text) {
		super(text);
		this.menu = menu;
		// GAP: Desktop program: Desktop, the dashboard bar, chart windows, Auto-arrange, and the desktop's message port (MQProxy)
	}
}
