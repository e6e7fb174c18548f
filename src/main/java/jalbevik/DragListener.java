package jalbevik;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DragListener extends MouseAdapter {

	private final DashBoardMenu menu;
	private final byte mode;

	DragListener(DashBoardMenu menu, byte mode) {
		this.menu = menu;
		this.mode = mode;
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		// GAP: Desktop program: Desktop, the dashboard bar, chart windows, Auto-arrange, and the desktop's message port (MQProxy)
	}
}
