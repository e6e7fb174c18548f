/*
 * Fetches the matching formulas on its own thread, then replaces the table's rows on the event
 * thread.
 */
package jalbevik;

import java.util.List;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/** Fills a formula table (formula, equation, description, id) with the saved formulas that match. */
class FormulaThread extends Thread {

	private final JTable table;
	private final String search;
	private final String op;

	FormulaThread(JTable table, String search, String op) {
		this.table = table;
		this.search = search;
		this.op = op;
	}

	@Override
	public void run() {
		// The service call runs on this thread, so the form keeps responding while it waits.
		List<String[]> rows = WebServiceOps.getOpFormulas(search, op);
		SwingUtilities.invokeLater(() -> {
			// The cast requires the table's model to be a DefaultTableModel.
			DefaultTableModel model = (DefaultTableModel) table.getModel();
			// Clearing first makes each run replace the list, not extend it; each returned array
			// then becomes one row.
			model.setRowCount(0);
			for (String[] row : rows)
				model.addRow(row);
		});
	}
}
