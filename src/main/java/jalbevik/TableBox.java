/*
 * Fetches rows from WebServiceOps, fills a two-column table with translated headers, and shows it
 * at the given point and size until Escape disposes it.
 */
package jalbevik;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.Window;
import java.util.Collections;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/** A small dialog previewing a series' dates and values, or a curve's contract months at a date. */
class TableBox extends JDialog {

	TableBox(Window owner, Point at, int width, int height, String symbol, boolean curve, String date, String title) {
		// JDialog(Window) is modeless by default, so the constructor returns as soon as setVisible
		// is called.
		super(owner);
		setUndecorated(true);
		JPanel content = MsgBox.contentPanel(this, title + ": " + symbol);
		List<String[]> rows;
		String first;
		if (curve) {
			// A curve is read at the given date; the series branch passes empty strings for both
			// range arguments and does not use date.
			rows = WebServiceOps.getOpCurve(symbol, date);
			first = SQLiteAPI.getTranslate("Contract", Jalbevik.lang);
		} else {
			rows = WebServiceOps.getOpValues(symbol, "", "");
			// Newest first.
			Collections.reverse(rows);
			first = SQLiteAPI.getTranslate("Date", Jalbevik.lang);
		}
		DefaultTableModel model = new DefaultTableModel(
				new Object[] { first, SQLiteAPI.getTranslate("Value", Jalbevik.lang) }, 0);
		// DefaultTableModel fits each row to its two columns, padding short rows with null and
		// cutting longer ones to two cells.
		for (String[] row : rows)
			model.addRow(row);
		JTable table = new JTable(model);
		table.setFont(MsgBox.font(java.awt.Font.PLAIN));
		content.add(new JScrollPane(table), BorderLayout.CENTER);
		MsgBox.onEscape(this, () -> dispose());
		// Size and position are set before setVisible so the dialog opens in place.
		setSize(width, height);
		setLocation(at);
		setVisible(true);
	}
}
