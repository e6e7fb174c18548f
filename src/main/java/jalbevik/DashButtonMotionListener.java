package jalbevik;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import javax.swing.JToggleButton;

class DashButtonMotionListener extends MouseMotionAdapter {

	private final DashBoardMenu menu;
	private final JToggleButton button;

	DashButtonMotionListener(DashBoardMenu menu, JToggleButton button) {
		this.menu = menu;
		this.button = button;
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		// GAP: Desktop program: Desktop, the dashboard bar, chart windows, Auto-arrange, and the desktop's message port (MQProxy)
	}
}
