package jalbevik;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;

// Remembers where the title bar was pressed, relative to the dialog.
class DialogPressListener extends MouseAdapter {

	private final DialogPanel panel;
	private final JDialog dialog;

	DialogPressListener(DialogPanel panel, JDialog dialog) {
		this.panel = panel;
		this.dialog = dialog;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// Both values are screen coordinates, so the offset holds wherever the title bar lies
		// inside the dialog.
		panel.dragOffsetX = e.getXOnScreen() - dialog.getX();
		panel.dragOffsetY = e.getYOnScreen() - dialog.getY();
	}
}
