package jalbevik;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

// A click selects the button's dashboard and brings its windows to front; a right-click then opens the dashboard
// menu, with a new Auto-arrange panel for it. A row button passes its presses and drags on to the row's DragListener.
class DashButtonMouseListener extends MouseAdapter {

	final DashBoardMenu menu;
	final JToggleButton button;

	DashButtonMouseListener(DashBoardMenu menu, JToggleButton button) {
		this.menu = menu;
		this.button = button;
	}

	private void pass(MouseEvent e) {
		// Only a button in the bar's row passes its events on. The event is converted into
		// dashLayer's coordinates.
		if (button.getParent() == menu.buttonPanel)
			menu.dashLayer.dispatchEvent(SwingUtilities.convertMouseEvent(button, e, menu.dashLayer));
	}

	@Override
	public void mousePressed(MouseEvent e) {
		pass(e);
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		pass(e);
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// promoteButton sets the numbers itself only for a pick from the overflow menu.
		if (button.getParent() == menu.buttonPanel) {
			// The old number is kept before switching. The button's name is its dashboard's index.
			DashBoardMenu.oldDbNumber = menu.currentIndex;
			menu.currentIndex = Integer.parseInt(button.getName());
			button.setSelected(true);
		}
		menu.promoteButton(button);
		DashBoardMenu.bringFramesToFront(menu);
		// The popup needs the button on screen, and the promotion may have moved or hidden it.
		if (SwingUtilities.isRightMouseButton(e) && button.isShowing()) {
			menu.autoArrangeMenu.removeAll();
			menu.autoArrangeMenu.add(new ArrangePanel(menu));
			menu.dashboardMenu.show(button, e.getX(), e.getY());
		}
	}
}
