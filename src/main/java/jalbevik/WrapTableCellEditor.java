/*
 * Wraps a plain JTextField; the wrap, curve, date and table arguments are ignored, so both
 * constructors build the same editor.
 */
package jalbevik;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

/** Edits a cell's text in a field with the table's font. */
class WrapTableCellEditor extends DefaultCellEditor {

	WrapTableCellEditor(boolean wrap, JTable table) {
		super(new JTextField());
	}

	WrapTableCellEditor(boolean wrap, boolean curve, String date, JTable table) {
		this(wrap, table);
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean selected, int row, int column) {
		Component editor = super.getTableCellEditorComponent(table, value, selected, row, column);
		// Set on each edit, so the field follows the table's current font.
		editor.setFont(table.getFont());
		return editor;
	}
}
