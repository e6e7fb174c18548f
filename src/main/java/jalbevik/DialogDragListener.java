package jalbevik;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JDialog;

// Moves the undecorated dialog with the title bar, keeping the point that was pressed under the mouse.
class DialogDragListener extends MouseMotionAdapter {

	private final DialogPanel panel;
	private final JDialog dialog;

	DialogDragListener(DialogPanel panel, JDialog dialog) {
		this.panel = panel;
		this.dialog = dialog;
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		// The offsets come from DialogPressListener. Keeping them fixed keeps the dialog's corner
		// at the same distance from the mouse.
		dialog.setLocation(e.getXOnScreen() - panel.dragOffsetX, e.getYOnScreen() - panel.dragOffsetY);
	}
}
