/*
 * Opens the live list for the given dashboard menu through openLiveList on each action, as a click
 * on the live button does.
 */
package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LiveListListener implements ActionListener {

	private final DashBoardMenu menu;

	LiveListListener(DashBoardMenu menu) {
		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		DashBoardMenu.openLiveList(menu);
	}
}
