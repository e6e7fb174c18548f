package jalbevik;

import javax.swing.JList;

// ArrangePanel's monitor numbers in priority order (its model is DashBoardMenu.listModel); Ctrl-Up/Down
// (MonitorOrderKeyListener) moves them.
class MonitorOrderList extends JList<String> {

	MonitorOrderList(ArrangePanel panel) {
	}
}
