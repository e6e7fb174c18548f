package jalbevik;

/** The chart's series, all text as the Download form's symbol table: symbol, description and curve date shown. */
class SeriesTable2 extends DownloadSymbolTable {

	SeriesTable2(FrmSeriesChart chart, int rows, int columns) {
		super(null, rows, columns);
	}
}
