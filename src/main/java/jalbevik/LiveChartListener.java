/*
 * Opens a live chart for the given dashboard menu through DashBoardMenu.openLiveChart each time
 * the action fires.
 */
package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LiveChartListener implements ActionListener {

	private final DashBoardMenu menu;

	LiveChartListener(DashBoardMenu menu) {
		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		DashBoardMenu.openLiveChart(menu);
	}
}
