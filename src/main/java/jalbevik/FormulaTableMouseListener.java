/*
 * A double-click on the series chart's formula table adds the selected formula, just as Enter does
 * through FormulaTableKeyListener.
 */
package jalbevik;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FormulaTableMouseListener extends MouseAdapter {

	private final FrmSeriesChart chart;

	FormulaTableMouseListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (e.getClickCount() == 2)
			add(chart);
	}

	// Adds the selected formula's equation and description.
	static void add(FrmSeriesChart chart) {
		int row = chart.formulaTable.getSelectedRow();
		// With nothing selected getSelectedRow gives -1, and nothing is added.
		if (row == -1)
			return;
		String description = String.valueOf(chart.formulaTable.getValueAt(row, 2));
		// Row -1 appends; the description fills both description arguments, and the last argument
		// is left empty.
		FrmSeriesChart.addEquation(-1, String.valueOf(chart.formulaTable.getValueAt(row, 1)), description, description, "");
	}
}
