package jalbevik;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// A click on the X of a title bar closes its dialog.
class CloseLabelMouseListener extends MouseAdapter {

	private DashBoardMenu menu;
	private DialogPanel panel;

	CloseLabelMouseListener(DashBoardMenu menu) {
		this.menu = menu;
	}

	CloseLabelMouseListener(DialogPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (panel != null) {
			panel.close();
			return;
		}
		// GAP: Desktop program: Desktop, the dashboard bar, chart windows, Auto-arrange, and the desktop's message port (MQProxy)
	}
}
