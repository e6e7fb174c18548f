// Stand-in for Excel: a block of cells on one sheet of a stand-in workbook. Values are kept as text.
package excel;

public class Range extends StandIn {
    private final _Workbook workbook;
    private final String sheet;
    private final int row, col, rows, cols; // top-left cell (1-based) and size
    private final boolean columns;          // made by getColumns(): getCount() counts columns

    Range(_Workbook workbook, String sheet, int row, int col, int rows, int cols) {
        this(workbook, sheet, row, col, rows, cols, false);
    }

    private Range(_Workbook workbook, String sheet, int row, int col, int rows, int cols, boolean columns) {
        // Only the lower edge is checked here, whereas Excel also rejects a range past row 1048576
        // or column 16384.
        if (row < 1 || col < 1 || rows < 1 || cols < 1)
            throw new IllegalArgumentException("range outside the sheet");
        this.workbook = workbook;
        this.sheet = sheet;
        this.row = row;
        this.col = col;
        this.rows = rows;
        this.cols = cols;
        this.columns = columns;
    }

    public _Application getApplication() { return workbook.getApplication(); }

    public String getSheetName() { return sheet; }

    public int getRow() { return row; }

    public int getColumn() { return col; }

    /** The same size, moved by rows and cols. */
    public Range getOffset(int rowOffset, int colOffset) {
        return new Range(workbook, sheet, row + rowOffset, col + colOffset, rows, cols);
    }

    /** The same top-left cell, with the new size. */
    public Range getResize(int rowSize, int colSize) {
        return new Range(workbook, sheet, row, col, rowSize, colSize);
    }

    /** The same cells; its getCount() gives the number of columns. */
    public Range getColumns() {
        return new Range(workbook, sheet, row, col, rows, cols, true);
    }

    /** Number of cells, or of columns for a range from getColumns(). */
    public int getCount() { return columns ? cols : rows * cols; }

    /** One cell: its value (a String) or null when empty. Several cells: Object[rows][cols]. */
    public Object getValue2() {
        if (rows == 1 && cols == 1)
            return workbook.cell(sheet, row, col)[0];
        Object[][] out = new Object[rows][cols];
        for (int r = 0; r < rows; r++)
            for (int c = 0; c < cols; c++)
                out[r][c] = workbook.cell(sheet, row + r, col + c)[0];
        return out;
    }

    /**
     * Stores values and drops formulas, as Excel does. A single value fills every cell; an Object[]
     * (e.g. String[]) is one row, repeated on each row of the range; an Object[][] is rows by columns.
     * Cells beyond the array get "#N/A". Null or "" empties a cell. Written to the file at once.
     */
    public void setValue2(Object value) {
        for (int r = 0; r < rows; r++)
            for (int c = 0; c < cols; c++)
                workbook.put(sheet, row + r, col + c, text(pick(value, r, c)), null);
        workbook.save();
    }

    /** The top-left cell's formula, else its value, else "" (as Excel's Formula). */
    public String getFormula() {
        String[] cell = workbook.cell(sheet, row, col);
        return cell[1] != null ? cell[1] : cell[0] != null ? cell[0] : "";
    }

    /**
     * Text starting with "=" becomes each cell's formula (with no value until setCalculatedValue);
     * other text is stored as a value; null or "" empties the cells. Written to the file at once.
     */
    public void setFormula(String formula) {
        boolean isFormula = formula != null && formula.startsWith("=");
        for (int r = 0; r < rows; r++)
            for (int c = 0; c < cols; c++)
                workbook.put(sheet, row + r, col + c, isFormula ? null : text(formula), isFormula ? formula : null);
        workbook.save();
    }

    /** Stand-in only: stores a calculated value in each cell and keeps its formula (what a recalculation does). */
    public void setCalculatedValue(Object value) {
        for (int r = 0; r < rows; r++)
            for (int c = 0; c < cols; c++)
                workbook.put(sheet, row + r, col + c, text(value), workbook.cell(sheet, row + r, col + c)[1]);
        workbook.save();
    }

    /** Makes this the selection, its top-left cell the active cell, and raises sheetSelectionChange. */
    public void select() {
        workbook.select(sheet, row, col, rows, cols);
        workbook.getApplication().fireSelectionChange(new Range(workbook, sheet, row, col, rows, cols));
    }

    /**
     * Address such as "$B$1:$D$1" or "$B$1" for one cell. rowAbsolute/columnAbsolute control the "$";
     * external adds "[book]sheet!". Only A1 style exists; relativeTo is ignored.
     */
    public String getAddress(boolean rowAbsolute, boolean columnAbsolute, XlReferenceStyle style,
            boolean external, Object relativeTo) {
        String a = part(row, col, rowAbsolute, columnAbsolute);
        if (rows > 1 || cols > 1)
            a += ":" + part(row + rows - 1, col + cols - 1, rowAbsolute, columnAbsolute);
        return external ? "[" + workbook.getName() + "]" + sheet + "!" + a : a;
    }

    /** Absolute A1 address, as Excel's default. */
    public String getAddress() {
        return getAddress(true, true, XlReferenceStyle.xlA1, false, null);
    }

    @Override
    public String toString() {
        return sheet + "!" + address(row, col, rows, cols, false);
    }

    // ---- helpers ----

    private static Object pick(Object value, int r, int c) {
        if (value instanceof Object[][]) {
            Object[][] a = (Object[][]) value;
            return r < a.length && c < a[r].length ? a[r][c] : "#N/A";
        }
        if (value instanceof Object[]) {
            Object[] a = (Object[]) value;
            return c < a.length ? a[c] : "#N/A";
        }
        return value;
    }

    /** Cell text: null for null or "", whole numbers without ".0", booleans as TRUE/FALSE. */
    static String text(Object v) {
        if (v == null)
            return null;
        if (v instanceof Boolean)
            return ((Boolean) v) ? "TRUE" : "FALSE";
        if (v instanceof Number) {
            double d = ((Number) v).doubleValue();
            if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15)
                return Long.toString((long) d);
        }
        String s = v.toString();
        return s.isEmpty() ? null : s;
    }

    static String address(int row, int col, int rows, int cols, boolean absolute) {
        String a = part(row, col, absolute, absolute);
        return rows > 1 || cols > 1 ? a + ":" + part(row + rows - 1, col + cols - 1, absolute, absolute) : a;
    }

    private static String part(int row, int col, boolean rowAbs, boolean colAbs) {
        StringBuilder letters = new StringBuilder();
        for (int c = col; c > 0; c = (c - 1) / 26)
            letters.insert(0, (char) ('A' + (c - 1) % 26));
        return (colAbs ? "$" : "") + letters + (rowAbs ? "$" : "") + row;
    }

    /** "B1:D2", "$B$1" ... to {row, col, rows, cols}. */
    static int[] parse(String address) {
        String[] ends = address.replace("$", "").trim().toUpperCase().split(":");
        if (ends.length < 1 || ends.length > 2)
            throw new IllegalArgumentException("bad address " + address);
        int[] a = cell(ends[0], address);
        int[] b = ends.length == 2 ? cell(ends[1], address) : a;
        int r = Math.min(a[0], b[0]), c = Math.min(a[1], b[1]);
        return new int[] {r, c, Math.abs(a[0] - b[0]) + 1, Math.abs(a[1] - b[1]) + 1};
    }

    private static int[] cell(String s, String address) {
        int i = 0, col = 0;
        while (i < s.length() && s.charAt(i) >= 'A' && s.charAt(i) <= 'Z')
            col = col * 26 + (s.charAt(i++) - 'A' + 1);
        if (col == 0 || i == s.length())
            throw new IllegalArgumentException("bad address " + address);
        try {
            return new int[] {Integer.parseInt(s.substring(i)), col};
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("bad address " + address);
        }
    }
}
