package jalbevik;

import javax.swing.JList;

class MonitorOrderList extends JList<String> {

	private final ArrangePanel panel;

	MonitorOrderList(ArrangePanel panel) {
		this.panel = panel;
		// GAP: Desktop program: Desktop, the dashboard bar, chart windows, Auto-arrange, and the desktop's message port (MQProxy)
	}
}
