package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddEquationListener implements ActionListener {

	/**
	 * The chart is not kept; build works on the static FrmSeriesChart.seriesTable.
	 */
	AddEquationListener(FrmSeriesChart chart) {
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		build("Equation", -1);
	}

	// Opens the formula builder on the series table; its equation lands in row (-1 a new row), keeping the row's
	// curve date, and its description also titles an untitled chart.
	static void build(String kind, int row) {
		// Model column 3 holds the curve date; a new row has none, and a null cell also becomes
		// "".
		Object date = row == -1 ? "" : FrmSeriesChart.seriesTable.getModel().getValueAt(row, 3);
		new FrmFormulaBuilderFrame(kind, FrmSeriesChart.seriesTable, row,
				(r, symbol, description) -> FrmSeriesChart.addEquation(r, symbol, description, description,
						date == null ? "" : date.toString()));
	}
}
