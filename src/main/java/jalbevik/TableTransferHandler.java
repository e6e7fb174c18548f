package jalbevik;

import java.awt.Component;
import java.awt.Container;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.util.StringJoiner;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;
import javax.swing.table.DefaultTableModel;

/**
 * A symbol table (or the panel holding it) takes dropped text rows "symbol<TAB>description" as new
 * rows (importRows); a formula table (formulas) gives its selected rows as "equation<TAB>description"
 * and takes none.
 */
class TableTransferHandler extends TransferHandler {

	private final boolean importRows;
	private final boolean formulas;

	TableTransferHandler(boolean importRows, boolean formulas, boolean export) {
		this.importRows = importRows;
		this.formulas = formulas;
	}

	@Override
	public int getSourceActions(JComponent c) {
		// Only a formula table can be dragged from; symbol tables export nothing.
		return formulas ? COPY : NONE;
	}

	@Override
	protected Transferable createTransferable(JComponent c) {
		JTable table = (JTable) c;
		StringJoiner rows = new StringJoiner("\n");
		// One line per selected row from columns 1 and 2, e.g. "a+b<TAB>Sum".
		for (int row : table.getSelectedRows())
			rows.add(table.getValueAt(row, 1) + "\t" + table.getValueAt(row, 2));
		return new StringSelection(rows.toString());
	}

	@Override
	public boolean canImport(TransferSupport support) {
		// Takes drops only, not pastes, and only plain text, and only on a symbol table.
		return importRows && !formulas && support.isDrop() && support.isDataFlavorSupported(DataFlavor.stringFlavor);
	}

	@Override
	public boolean importData(TransferSupport support) {
		if (!canImport(support))
			return false;
		try {
			DefaultTableModel model = (DefaultTableModel) table(support.getComponent()).getModel();
			for (String row : support.getTransferable().getTransferData(DataFlavor.stringFlavor).toString().split("\n")) {
				// The -1 limit keeps a trailing empty field, so "X\t" gives {"X", ""}.
				String[] cells = row.split("\t", -1);
				// The rows of all three forms hold "" in the third and fourth columns when new.
				if (!row.isEmpty())
					model.addRow(new Object[] { cells[0], cells.length > 1 ? cells[1] : "", "", "" });
			}
			return true;
		} catch (Exception ex) {
			// Any failure while reading the text or the model refuses the drop, but rows already
			// added stay.
			return false;
		}
	}

	// The table itself, or the first table inside the panel it was dropped on.
	private static JTable table(Component c) {
		if (c instanceof JTable)
			return (JTable) c;
		// Searched depth first; a panel with no table inside gives null, which the drop's catch
		// turns into a refusal.
		for (Component child : ((Container) c).getComponents())
			if (child instanceof Container && (child = table(child)) != null)
				return (JTable) child;
		return null;
	}
}
