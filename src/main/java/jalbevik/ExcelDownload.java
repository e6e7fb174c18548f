package jalbevik;

import java.util.ArrayList;
import java.util.List;
import java.util.NavigableMap;
import java.util.TreeMap;

import excel.Range;
import excel._Workbook;

/**
 * Recalculates the getCSeries and getCCurves formulas of the scope (Jalbevik.uploadMode): below the descriptions
 * that saveFormula writes, the dates (or contract months) go in the formula's column and each symbol's values in
 * its own column.
 */
public class ExcelDownload {

	/**
	 * Filled by init and read by main, so init must run first or main writes nothing.
	 */
	static List<Range> cells = new ArrayList<Range>();

	// The cells of the scope: 0 the workbook's, 1 the active sheet's, 2 the active cell.
	static List<Range> scope(boolean formulas) {
		_Workbook book = Jalbevik.activeWorkbook;
		List<Range> found = new ArrayList<Range>();
		// Mode 2 takes only the active cell, mode 1 the active sheet, and any other value every
		// sheet.
		if (Jalbevik.uploadMode == 2)
			found.add(Jalbevik.excelApp.getActiveCell());
		else
			for (String sheet : Jalbevik.uploadMode == 1 ? List.of(book.getActiveSheetName()) : book.getSheetNames())
				found.addAll(formulas ? book.getFormulaCells(sheet) : book.getCells(sheet));
		return found;
	}

	public static void init() {
		cells.clear();
		for (Range cell : scope(true))
			if (cell.getFormula().matches("=getC(Series|Curves)\\(.*"))
				cells.add(cell);
	}

	public static void main(String[] args) {
		for (Range cell : cells) {
			boolean curve = cell.getFormula().startsWith("=getCCurves");
			// Limit -1 keeps trailing empty arguments in place. a[0] is the symbol range, a[2] and
			// a[3] the dates (curves use only a[2]), and a[4] the descending flag of series.
			String[] a = CommonMethods.stripFormula(cell.getFormula(), curve ? "getCCurves" : "getCSeries").split(",", -1);
			Range symbolRange = Jalbevik.activeWorkbook.getRange(cell.getSheetName(), a[0]);
			Range symbols = symbolRange.getResize(1, 1);
			int n = symbolRange.getColumns().getCount();
			// Columns between the formula and the first symbol, e.g. a formula in B with symbols
			// from D gives gap 2.
			int gap = symbols.getColumn() - cell.getColumn();
			TreeMap<String, String[]> rows = new TreeMap<String, String[]>();
			for (int j = 0; j < n; j++) {
				String symbol = ExcelUpload.text(symbols.getOffset(0, j));
				int col = j;
				for (String[] r : curve ? WebServiceOps.getOpCurve(symbol, a[2]) : WebServiceOps.getOpValues(symbol, a[2], a[3]))
					rows.computeIfAbsent(r[0], k -> new String[n])[col] = r[1];
			}
			NavigableMap<String, String[]> order = !curve && a[4].equalsIgnoreCase("true") ? rows.descendingMap() : rows;
			// Rows written by an earlier download that the new one does not reach are emptied.
			int old = 0;
			// Data starts three rows below the formula cell; this counts the filled rows of the
			// date column there.
			while (!ExcelUpload.text(cell.getOffset(3 + old, 0)).isEmpty())
				old++;
			// e.g. 5 old rows and 3 new: 5 rows are written, the last 2 all null.
			Object[][] block = new Object[Math.max(old, rows.size())][gap + n];
			int i = 0;
			for (String date : order.keySet()) {
				block[i][0] = date;
				System.arraycopy(order.get(date), 0, block[i++], gap, n);
			}
			// Nothing is written when there are neither old nor new rows.
			if (block.length > 0)
				cell.getOffset(3, 0).getResize(block.length, gap + n).setValue2(block);
		}
	}
}
