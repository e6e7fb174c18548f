package jalbevik;

import java.util.Vector;

import javax.swing.JTable;

// ArrangePanel's chart titles, in the order to lay them out; Ctrl-Up/Down (ChartOrderKeyListener) moves them.
class ChartOrderTable extends JTable {

	ChartOrderTable(ArrangePanel panel, Vector rows, Vector<String> columnNames) {
		super(rows, columnNames);
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		// With no cell editable, typing never opens an editor on a title.
		return false;
	}
}
