/*
 * Works on the dashboard at menu.currentIndex and, when any buttons remain, opens the dashboard of
 * the first button left in DashBoardMenu.bg.
 */
package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

// Close Dashboard: saves the dashboard, closes its windows and takes its button away; its file stays in data/.
class CloseDashboardListener implements ActionListener {

	private final DashBoardMenu menu;

	CloseDashboardListener(DashBoardMenu menu) {
		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		int i = menu.currentIndex;
		Desktop.saveDashboard(i);
		for (DashBoard board : Desktop.charts(i)) {
			board.frame.dispose();
			Desktop.boards.remove(board);
		}
		AbstractButton button = Desktop.button(i);
		DashBoardMenu.bg.remove(button);
		for (Object group : DashBoardMenu.groupMap.values())
			((ButtonGroup) group).remove(button);
		menu.rearrangeDash();
		menu.captureButtonOrder();
		menu.buttonPanel.repaint();
		Enumeration<AbstractButton> rest = DashBoardMenu.bg.getElements();
		// Button names hold dashboard indexes, so the first remaining button's index gives the
		// path of the dashboard opened next.
		if (rest.hasMoreElements())
			Desktop.openDashboard(Desktop.path(Integer.parseInt(rest.nextElement().getName())));
	}
}
