package jalbevik;

import javax.swing.JTable;

/** The chart's series: symbol, description and curve date shown; the other model columns are hidden. */
class SeriesTable2 extends JTable {

	SeriesTable2(FrmSeriesChart chart, int rows, int columns) {
		super(rows, columns);
	}

	@Override
	public Class<?> getColumnClass(int column) {
		return String.class;
	}
}
