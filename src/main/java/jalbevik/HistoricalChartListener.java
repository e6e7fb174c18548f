/*
 * Opens the series chart editor for a new chart, key -1, on the menu's current dashboard, starting
 * from newChart's empty record.
 */
package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HistoricalChartListener implements ActionListener {

	private final DashBoardMenu menu;

	HistoricalChartListener(DashBoardMenu menu) {
		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		FrmSeriesChartFrame.open(menu.currentIndex, -1, FrmSeriesChartFrame.newChart());
	}
}
