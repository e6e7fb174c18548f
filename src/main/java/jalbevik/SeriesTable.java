package jalbevik;

import javax.swing.JTable;

class SeriesTable extends JTable {

	private final FrmCreateChart chart;

	SeriesTable(FrmCreateChart chart, int rows, int columns) {
		super(rows, columns);
		this.chart = chart;
		// GAP: Excel job "Create Chart" (FrmCreateChart) and the add-in's message client (MQClient)
	}
}
