// Stand-in for Excel: a workbook kept in a plain UTF-8 text file, rewritten after every change.
// One record a line, fields split by TAB; inside a field "\" is written "\\", TAB "\t", LF "\n", CR "\r":
//   sheet        <name>                                  one per sheet, in order
//   active       <sheet> <cell, e.g. B2> <selection, e.g. B2:D2>
//   calculation  <XlCalculation name>
//   cell         <sheet> <cell> <value> <formula>        empty field = none; empty cells are not written
//   macro        <name> <arg>...                         one per _Application.run call, in order
// Lines of another kind (or starting with #) are ignored.
package excel;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class _Workbook extends StandIn {
    private final Path file;
    private final _Application application = new _Application(this);
    /** sheet -> (row, column key) -> {value, formula}; null means none. */
    private final Map<String, TreeMap<Long, String[]>> sheets = new LinkedHashMap<>();
    private final List<String[]> macros = new ArrayList<>();
    private XlCalculation calculation = XlCalculation.xlCalculationAutomatic;
    private String activeSheet;
    private int activeRow = 1, activeCol = 1;
    private int selRow = 1, selCol = 1, selRows = 1, selCols = 1;

    _Workbook(Path file) {
        this.file = file;
        if (Files.exists(file))
            load();
        if (sheets.isEmpty())
            sheets.put("Sheet1", new TreeMap<>());
        if (activeSheet == null || !sheets.containsKey(activeSheet))
            activeSheet = sheets.keySet().iterator().next();
    }

    public _Application getApplication() { return application; }

    /** File name, as Excel's Name. */
    public String getName() { return file.getFileName().toString(); }

    /** Full path of the file. */
    public String getFullName() { return file.toString(); }

    public synchronized List<String> getSheetNames() { return new ArrayList<>(sheets.keySet()); }

    public synchronized String getActiveSheetName() { return activeSheet; }

    /** Adds an empty sheet (nothing when it exists). */
    public synchronized void addSheet(String name) {
        if (!sheets.containsKey(name)) {
            sheets.put(name, new TreeMap<>());
            save();
        }
    }

    /** Range by address such as "B1:D1" or "$B$1" on the given sheet. */
    public synchronized Range getRange(String sheet, String address) {
        if (!sheets.containsKey(sheet))
            throw new IllegalArgumentException("no sheet " + sheet);
        int[] a = Range.parse(address);
        return new Range(this, sheet, a[0], a[1], a[2], a[3]);
    }

    /** Range by address with an optional sheet, such as "Sheet2!B1:D1"; without one the active sheet. */
    public synchronized Range getRange(String address) {
        int bang = address.lastIndexOf('!');
        if (bang < 0)
            return getRange(activeSheet, address);
        String sheet = address.substring(0, bang);
        if (sheet.length() > 1 && sheet.startsWith("'") && sheet.endsWith("'"))
            sheet = sheet.substring(1, sheet.length() - 1).replace("''", "'");
        return getRange(sheet, address.substring(bang + 1));
    }

    /** Every non-empty cell of the sheet as a one-cell Range, row by row. */
    public synchronized List<Range> getCells(String sheet) {
        return cells(sheet, false);
    }

    /** The cells of the sheet holding a formula, row by row. */
    public synchronized List<Range> getFormulaCells(String sheet) {
        return cells(sheet, true);
    }

    private List<Range> cells(String sheet, boolean formulasOnly) {
        List<Range> out = new ArrayList<>();
        TreeMap<Long, String[]> cells = sheets.get(sheet);
        if (cells == null)
            throw new IllegalArgumentException("no sheet " + sheet);
        for (Map.Entry<Long, String[]> e : cells.entrySet())
            if (!formulasOnly || e.getValue()[1] != null)
                out.add(new Range(this, sheet, (int) (e.getKey() >> 20), (int) (e.getKey() & 0xFFFFF), 1, 1));
        return out;
    }

    // ---- used by Range and _Application ----

    synchronized Range activeCell() {
        return new Range(this, activeSheet, activeRow, activeCol, 1, 1);
    }

    synchronized Range selection() {
        return new Range(this, activeSheet, selRow, selCol, selRows, selCols);
    }

    /** {value, formula} of a cell; both null when empty. */
    synchronized String[] cell(String sheet, int row, int col) {
        String[] c = sheet(sheet).get(key(row, col));
        return c == null ? new String[2] : c.clone();
    }

    /** Sets a cell without saving; both null empties it. */
    synchronized void put(String sheet, int row, int col, String value, String formula) {
        if (value == null && formula == null)
            sheet(sheet).remove(key(row, col));
        else
            sheet(sheet).put(key(row, col), new String[] {value, formula});
    }

    /**
     * Rewrites the file at once; selecting in Excel leaves the file unchanged until it is saved.
     */
    synchronized void select(String sheet, int row, int col, int rows, int cols) {
        sheet(sheet);
        activeSheet = sheet;
        activeRow = selRow = row;
        activeCol = selCol = col;
        selRows = rows;
        selCols = cols;
        save();
    }

    synchronized void setCalculation(XlCalculation mode) {
        calculation = mode;
        save();
    }

    synchronized XlCalculation getCalculation() { return calculation; }

    synchronized void recordMacro(String name, Object[] args) {
        List<String> line = new ArrayList<>();
        line.add("macro");
        line.add(name);
        if (args != null)
            for (Object a : args)
                line.add(a == null ? "" : a.toString());
        macros.add(line.toArray(new String[0]));
        save();
    }

    private TreeMap<Long, String[]> sheet(String name) {
        TreeMap<Long, String[]> cells = sheets.get(name);
        if (cells == null)
            throw new IllegalArgumentException("no sheet " + name);
        return cells;
    }

    private static long key(int row, int col) {
        return ((long) row << 20) | col;
    }

    // ---- file ----

    synchronized void save() {
        StringBuilder sb = new StringBuilder();
        for (String name : sheets.keySet())
            line(sb, "sheet", name);
        line(sb, "active", activeSheet, Range.address(activeRow, activeCol, 1, 1, false),
                Range.address(selRow, selCol, selRows, selCols, false));
        line(sb, "calculation", calculation.name());
        for (Map.Entry<String, TreeMap<Long, String[]>> s : sheets.entrySet())
            for (Map.Entry<Long, String[]> c : s.getValue().entrySet())
                line(sb, "cell", s.getKey(),
                        Range.address((int) (c.getKey() >> 20), (int) (c.getKey() & 0xFFFFF), 1, 1, false),
                        c.getValue()[0], c.getValue()[1]);
        for (String[] m : macros)
            line(sb, m);
        try {
            Files.write(file, sb.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException("cannot write workbook " + file, e);
        }
    }

    private void load() {
        List<String> lines;
        try {
            lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read workbook " + file, e);
        }
        String[] active = null;
        for (String raw : lines) {
            String[] f = raw.split("\t", -1);
            for (int i = 0; i < f.length; i++)
                f[i] = unescape(f[i]);
            switch (f[0]) {
                case "sheet":
                    sheets.putIfAbsent(f[1], new TreeMap<>());
                    break;
                case "active":
                    active = f;
                    break;
                case "calculation":
                    calculation = XlCalculation.valueOf(f[1]);
                    break;
                case "cell": {
                    sheets.putIfAbsent(f[1], new TreeMap<>());
                    int[] a = Range.parse(f[2]);
                    String value = f.length > 3 && !f[3].isEmpty() ? f[3] : null;
                    String formula = f.length > 4 && !f[4].isEmpty() ? f[4] : null;
                    put(f[1], a[0], a[1], value, formula);
                    break;
                }
                case "macro":
                    macros.add(f);
                    break;
                default:
                    break;
            }
        }
        if (active != null && active.length > 2) {
            activeSheet = active[1];
            int[] a = Range.parse(active[2]);
            activeRow = selRow = a[0];
            activeCol = selCol = a[1];
            if (active.length > 3 && !active[3].isEmpty()) {
                int[] s = Range.parse(active[3]);
                selRow = s[0];
                selCol = s[1];
                selRows = s[2];
                selCols = s[3];
            }
        }
    }

    private static void line(StringBuilder sb, String... fields) {
        for (int i = 0; i < fields.length; i++) {
            if (i > 0)
                sb.append('\t');
            sb.append(escape(fields[i]));
        }
        sb.append('\n');
    }

    private static String escape(String s) {
        if (s == null)
            return "";
        return s.replace("\\", "\\\\").replace("\t", "\\t").replace("\n", "\\n").replace("\r", "\\r");
    }

    private static String unescape(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' && i + 1 < s.length()) {
                char n = s.charAt(++i);
                sb.append(n == 't' ? '\t' : n == 'n' ? '\n' : n == 'r' ? '\r' : n);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return getName();
    }
}
