package jalbevik;

import javax.swing.JTable;

class SeriesTable2 extends JTable {

	private final FrmSeriesChart chart;

	SeriesTable2(FrmSeriesChart chart, int rows, int columns) {
		super(rows, columns);
		this.chart = chart;
		// GAP: Chart series editor (FrmSeriesChart): New > Historical Chart and editing a chart
	}
}
