package jalbevik;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.plaf.basic.BasicTextAreaUI;
import javax.swing.table.TableCellRenderer;

/** Shows a cell's text wrapped at word ends; a row grows to its tallest cell. */
class WrapTableCellRenderer extends JTextArea implements TableCellRenderer {

	WrapTableCellRenderer() {
		setLineWrap(true);
		setWrapStyleWord(true);
		// Keeps 1 px above and below and 2 px at the sides, so text stays off the grid lines.
		setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 2));
	}

	// Plain painting: the look and feel's text area would draw each cell as a field.
	@Override
	public void updateUI() {
		setUI(new BasicTextAreaUI());
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focus,
			int row, int column) {
		// A null value shows as empty.
		setText(value == null ? "" : value.toString());
		setFont(table.getFont());
		setForeground(selected ? table.getSelectionForeground() : table.getForeground());
		setBackground(selected ? table.getSelectionBackground() : table.getBackground());
		// A see-through table (the dark style) shows through its cells.
		setOpaque(selected || table.getBackground().getAlpha() > 0);
		// Fixes the width to the column's and leaves the height open, so the preferred height is
		// that of the wrapped text.
		setSize(table.getColumnModel().getColumn(column).getWidth(), Short.MAX_VALUE);
		int height = getPreferredSize().height;
		// Rows only grow here, to the tallest cell drawn so far, and never shrink.
		if (table.getRowHeight(row) < height)
			table.setRowHeight(row, height);
		return this;
	}
}
