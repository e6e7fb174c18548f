/*
 * Replaces the combo's list popup with a read-only table built once from box.rows. Table row i
 * matches combo index i, so the selection is copied by index in both directions.
 */
package jalbevik;

import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.table.DefaultTableModel;

/** The popup of a DetailedComboBox: a table of its symbols and their descriptions; a click picks one. */
class TableComboPopup extends BasicComboPopup {

	private final JTable table;

	TableComboPopup(DetailedComboBox box, JComboBox<Object> comboBox, DetailedComboBox.TableComboBoxUI ui) {
		super(comboBox);
		DefaultTableModel model = new DefaultTableModel(new Object[] { SQLiteAPI.getTranslate("Symbol", Jalbevik.lang),
				SQLiteAPI.getTranslate("Description", Jalbevik.lang) }, 0) {
			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		// Rows are copied once here, so later additions to box.rows do not appear in this popup.
		for (List<String> row : box.rows)
			model.addRow(row.toArray());
		table = new JTable(model);
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent e) {
				// A release with no row selected passes -1, which clears the combo's selection.
				comboBox.setSelectedIndex(table.getSelectedRow());
				comboBox.setPopupVisible(false);
			}
		});
		// scroller is BasicComboPopup's scroll pane, and setting the table as its view replaces
		// the default list.
		scroller.setViewportView(table);
	}

	// Room for the header and the description column.
	@Override
	protected Rectangle computePopupBounds(int x, int y, int width, int height) {
		// The width is at least 300 times Jalbevik.scale (450 at scale 1.5), and the height grows
		// by the header's preferred height so the rows are not cut off.
		return super.computePopupBounds(x, y, Math.max(width, (int) (300 * Jalbevik.scale)),
				height + table.getTableHeader().getPreferredSize().height);
	}

	@Override
	public void show() {
		// Highlights the combo's current item before showing; with nothing chosen (-1), the table
		// selection stays as it was.
		int index = comboBox.getSelectedIndex();
		if (index >= 0)
			table.setRowSelectionInterval(index, index);
		super.show();
	}
}
