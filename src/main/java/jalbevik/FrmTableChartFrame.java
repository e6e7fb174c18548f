/*
 * Builds the paste-and-save panel of an undecorated dialog: a DialogPanel bar on top, a title
 * field over a scrolling table, and Paste, Save and Cancel below. Clipboard text reaches the table
 * only through its TransferHandler, which replaces the whole model on each paste. Save reads that
 * model back into one Vector of rows and passes it to Desktop.setChart, then closes the dialog, so
 * the model is the only state paste and save share.
 */
package jalbevik;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.TransferHandler;
import javax.swing.table.DefaultTableModel;

// ShareExcel Data: a table that takes the rows pasted into it (Ctrl+V or Paste; as Excel copies them, the first row
// the header); Save adds it to the dashboard as a "Table" chart of those rows.
class FrmTableChartFrame extends JPanel {

	FrmTableChartFrame(JDialog dialog, int dashboard, int chart, String title, Object a, Object b, Object c, Object d,
			Object e, Object f, Object g, Object h, Object i, String start, String end, int mode, Object j, Object k) {
		super(new BorderLayout());
		setBorder(BorderFactory.createLineBorder(CColor.colorBG2, 5));
		String name = SQLiteAPI.getTranslate("ShareExcel Data", Jalbevik.lang);
		add(new DialogPanel(dialog, name), BorderLayout.NORTH);
		// An empty title falls back to the translated form name.
		JTextField caption = new JTextField(title.isEmpty() ? name : title, 30);
		DefaultTableModel model = new DefaultTableModel();
		JTable table = new JTable(model);
		table.setFillsViewportHeight(true);
		table.setTransferHandler(new TransferHandler() {
			@Override
			public boolean canImport(TransferSupport support) {
				return support.isDataFlavorSupported(DataFlavor.stringFlavor);
			}

			@Override
			public boolean importData(TransferSupport support) {
				try {
					Vector rows = new Vector();
					// Lines split on LF or CRLF, and cells on tabs with limit -1 so empty cells
					// stay: "a\t\tb\t" gives four cells. A trailing line break adds no empty row,
					// because split drops trailing empty strings.
					for (String line : support.getTransferable().getTransferData(DataFlavor.stringFlavor).toString()
							.split("\r?\n"))
						rows.add(new Vector(Arrays.asList(line.split("\t", -1))));
					// Row 0 becomes the header, so a one-line paste leaves columns and no rows.
					// Any failure returns false and leaves the model as it was.
					model.setDataVector(new Vector(rows.subList(1, rows.size())), (Vector) rows.get(0));
					return true;
				} catch (Exception ex) {
					return false;
				}
			}
		});
		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT)), center = new JPanel(new BorderLayout());
		top.add(new JLabel(SQLiteAPI.getTranslate("Title", Jalbevik.lang)));
		top.add(caption);
		center.add(top, BorderLayout.NORTH);
		center.add(new JScrollPane(table));
		add(center);
		JButton paste = MsgBox.button("Paste"), save = MsgBox.button("Save"), cancel = MsgBox.button("Cancel");
		// Runs the same paste action as Ctrl+V, with the table as its source, so it goes through
		// importData above.
		paste.addActionListener(ev -> TransferHandler.getPasteAction().actionPerformed(new ActionEvent(table, 0, "paste")));
		save.addActionListener(ev -> {
			// Commits a cell that is still being edited; without this, its typed text would not
			// yet be in the model read below.
			if (table.isEditing())
				table.getCellEditor().stopCellEditing();
			Vector rows = new Vector(), header = new Vector();
			for (int col = 0; col < model.getColumnCount(); col++)
				header.add(model.getColumnName(col));
			rows.add(header);
			rows.addAll(model.getDataVector());
			Desktop.setChart(dashboard, chart, "Table", rows, start, end, caption.getText(), false, false, 1, 12, 0, true);
			dialog.dispose();
		});
		cancel.addActionListener(ev -> dialog.dispose());
		add(MsgBox.buttonPanel(paste, save, cancel), BorderLayout.SOUTH);
	}
}
