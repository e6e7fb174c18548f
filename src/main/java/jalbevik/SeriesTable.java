package jalbevik;

/** The chart's series table, all text as the Download form's: code, description, field, curve date, then the hidden chart columns. */
class SeriesTable extends DownloadSymbolTable {

	SeriesTable(FrmCreateChart chart, int rows, int columns) {
		super(null, rows, columns);
	}
}
