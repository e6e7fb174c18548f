package jalbevik;

import javax.swing.JTable;

class FormulaTable extends JTable {

	private final FrmSeriesChart chart;

	FormulaTable(FrmSeriesChart chart, int rows, int columns) {
		super(rows, columns);
		this.chart = chart;
		// GAP: Chart series editor (FrmSeriesChart): New > Historical Chart and editing a chart
	}
}
