package jalbevik;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// A click on the X of a dialog's title bar closes the dialog; a double-click on the bar's X quits.
class CloseLabelMouseListener extends MouseAdapter {

	private DialogPanel panel;

	CloseLabelMouseListener(DashBoardMenu menu) {
	}

	CloseLabelMouseListener(DialogPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// A dialog's X closes on any click; only the bar's X waits for a double-click.
		if (panel != null) {
			panel.close();
			return;
		}
		if (e.getClickCount() == 2)
			System.exit(0);
	}
}
