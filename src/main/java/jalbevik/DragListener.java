package jalbevik;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

// On the bar's button row (the dashboard buttons pass their presses and drags on): dragging a button over another
// moves it there; dragging elsewhere moves the bar.
class DragListener extends WindowDragListener {

	private final DashBoardMenu menu;
	private Component dragged;

	DragListener(DashBoardMenu menu) {
		this.menu = menu;
	}

	/**
	 * Finds the button-row component under the event, whose point arrives in dashLayer
	 * coordinates.
	 */
	private Component at(MouseEvent e) {
		return menu.buttonPanel.getComponentAt(SwingUtilities.convertPoint(menu.dashLayer, e.getPoint(), menu.buttonPanel));
	}

	@Override
	public void mousePressed(MouseEvent e) {
		super.mousePressed(e);
		// Remembered so that a drag which began off a button moves the bar instead.
		dragged = at(e);
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		if (!(dragged instanceof JToggleButton)) {
			super.mouseDragged(e);
			return;
		}
		Component target = at(e);
		if (target instanceof JToggleButton && target != dragged) {
			// Adding an existing child first removes it from its old place, so inserting at the
			// target's index moves the dragged button there.
			menu.buttonPanel.add(dragged, Arrays.asList(menu.buttonPanel.getComponents()).indexOf(target));
			menu.rearrangeBG();
			// The saved order is recaptured after every swap during the drag.
			menu.captureButtonOrder();
			menu.buttonPanel.revalidate();
			menu.buttonPanel.repaint();
		}
	}
}
