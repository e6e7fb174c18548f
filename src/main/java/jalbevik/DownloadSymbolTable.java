package jalbevik;

import javax.swing.JTable;

/** The symbol table: code, description and a hidden third column, all text. */
class DownloadSymbolTable extends JTable {

	DownloadSymbolTable(FrmDownload download, int rows, int columns) {
		super(rows, columns);
	}

	/**
	 * Every column reports String, so each cell renders and edits as plain text.
	 */
	@Override
	public Class<?> getColumnClass(int column) {
		return String.class;
	}
}
