package jalbevik;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import excel.Range;

/**
 * Uploads the data tables of the scope (Jalbevik.uploadMode) to the service, under a folder named after the
 * sheet. A table is a header row of symbols over rows of a date (first column) and one value per symbol; its
 * corner is the cell over the dates (the active cell in mode 2).
 */
public class ExcelUpload {

	static List<Range> corners = new ArrayList<Range>();

	/**
	 * Null, empty and blank cells all read as "", which the loops below treat as the end.
	 */
	static String text(Range cell) {
		Object value = cell.getValue2();
		return value == null ? "" : value.toString().trim();
	}

	// A cell's date (yyyy-MM-dd or dd-MMM-yyyy) as yyyy-MM-dd; "" for another text.
	static String iso(Range cell) {
		String date = text(cell);
		// Text already in yyyy-MM-dd passes unchanged; anything else goes to
		// WebServiceOps.isoDate.
		return date.matches("\\d{4}-\\d{2}-\\d{2}") ? date : WebServiceOps.isoDate(date);
	}

	// symbol -> rows of [yyyy-MM-dd, value] of the table at corner c.
	static Map<String, List<String[]>> table(Range c) {
		Map<String, List<String[]>> table = new LinkedHashMap<String, List<String[]>>();
		// Symbols run right along the header until the first blank cell. Dates run down until the
		// first cell that is not a date.
		for (int j = 1; !text(c.getOffset(0, j)).isEmpty(); j++) {
			List<String[]> rows = new ArrayList<String[]>();
			for (int i = 1; !iso(c.getOffset(i, 0)).isEmpty(); i++)
				if (!text(c.getOffset(i, j)).isEmpty())
					rows.add(new String[] { iso(c.getOffset(i, 0)), text(c.getOffset(i, j)) });
			// A repeated symbol header replaces the rows of the earlier column.
			table.put(text(c.getOffset(0, j)), rows);
		}
		return table;
	}

	// Uploads the table at corner c under the folder path: the service's replies, one a symbol.
	static String upload(Range c, String path) {
		StringJoiner replies = new StringJoiner("\n");
		table(c).forEach((symbol, rows) -> {
			StringJoiner values = new StringJoiner(";");
			for (String[] row : rows)
				values.add(row[0] + "=" + row[1]);
			replies.add(symbol + ": " + WebServiceOps.opUpload(path, symbol, values.toString()));
		});
		return replies.toString();
	}

	public static void init() {
		corners.clear();
		for (Range cell : ExcelDownload.scope(false))
			if (Jalbevik.uploadMode == 2)
				corners.add(cell);
			// A first date under a header; not the data ExcelDownload writes three rows under its formula.
			else if (cell.getRow() > 1 && !iso(cell).isEmpty() && iso(cell.getOffset(-1, 0)).isEmpty()
					&& (cell.getRow() < 4 || !cell.getOffset(-3, 0).getFormula().startsWith("=getC")))
				corners.add(cell.getOffset(-1, 0));
	}

	public static void main(String[] args) {
		for (Range corner : corners)
			System.out.println(upload(corner, corner.getSheetName()));
	}
}
