package jalbevik;

/**
 * A chart's series table (Create Chart's and the series editor's), all text as the Download form's: code,
 * description, field, curve date, then the hidden chart columns.
 */
class SeriesTable extends DownloadSymbolTable {

	/**
	 * rows and columns go straight to the DownloadSymbolTable constructor.
	 */
	SeriesTable(int rows, int columns) {
		super(null, rows, columns);
	}
}
