/*
 * Opens the menu's table chart through DashBoardMenu.openTableChart each time the action fires.
 */
package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShareExcelListener implements ActionListener {

	private final DashBoardMenu menu;

	ShareExcelListener(DashBoardMenu menu) {
		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		DashBoardMenu.openTableChart(menu);
	}
}
