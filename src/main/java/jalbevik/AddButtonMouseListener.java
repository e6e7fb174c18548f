/*
 * Any click shows the given popup menu beneath the clicked component.
 */
package jalbevik;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JPopupMenu;

class AddButtonMouseListener extends MouseAdapter {

	private final JPopupMenu popup;

	AddButtonMouseListener(DashBoardMenu menu, JPopupMenu popup) {
		this.popup = popup;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// Offsets 0 and the component's height put the menu's top left corner at the component's
		// bottom left corner.
		popup.show(e.getComponent(), 0, e.getComponent().getHeight());
	}
}
