package jalbevik;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JToggleButton;

class DashButtonMouseListener extends MouseAdapter {

	private final DashBoardMenu menu;
	private final JToggleButton button;

	DashButtonMouseListener(DashBoardMenu menu, JToggleButton button) {
		this.menu = menu;
		this.button = button;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// GAP: Desktop program: Desktop, the dashboard bar, chart windows, Auto-arrange, and the desktop's message port (MQProxy)
	}
}
