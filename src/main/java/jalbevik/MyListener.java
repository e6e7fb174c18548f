package jalbevik;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MyListener extends MouseAdapter {

	private final DashBoardMenu menu;
	private final byte mode;

	MyListener(DashBoardMenu menu, byte mode) {
		this.menu = menu;
		this.mode = mode;
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		// GAP: Desktop program: Desktop, the dashboard bar, chart windows, Auto-arrange, and the desktop's message port (MQProxy)
	}
}
