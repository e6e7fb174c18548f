/*
 * Any mouse click, with any button, opens the live list for the given menu through
 * DashBoardMenu.openLiveList.
 */
package jalbevik;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JButton;

class LiveButtonMouseListener extends MouseAdapter {

	private final DashBoardMenu menu;

	LiveButtonMouseListener(DashBoardMenu menu, JButton button) {
		this.menu = menu;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		DashBoardMenu.openLiveList(menu);
	}
}
