package jalbevik;

import java.util.Vector;

import javax.swing.JTable;

class ChartOrderTable extends JTable {

	private final ArrangePanel panel;

	ChartOrderTable(ArrangePanel panel, Vector rows, Vector<String> columnNames) {
		super(rows, columnNames);
		this.panel = panel;
		// GAP: Desktop program: Desktop, the dashboard bar, chart windows, Auto-arrange, and the desktop's message port (MQProxy)
	}
}
