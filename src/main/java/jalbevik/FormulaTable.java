package jalbevik;

import javax.swing.JTable;

/** The saved formulas: formula, equation, description and a hidden id, all text; read only. */
class FormulaTable extends JTable {

	FormulaTable(FrmSeriesChart chart, int rows, int columns) {
		super(rows, columns);
	}

	@Override
	public Class<?> getColumnClass(int column) {
		return String.class;
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}
}
