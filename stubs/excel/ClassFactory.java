// Stand-in for Excel: opens workbooks, which here are plain text files (format in _Workbook).
package excel;

import com4j.Com4jObject;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ClassFactory {
    private static final Map<Path, _Workbook> OPEN = new LinkedHashMap<>();

    private ClassFactory() { }

    /**
     * The workbook stored at this path; the same object each time within a run. A missing file is a
     * new empty workbook (sheet "Sheet1", active cell A1), written on its first change.
     */
    public static synchronized _Workbook getActiveObject(String path) {
        if (path == null || path.isEmpty())
            throw new IllegalArgumentException("no workbook path");
        Path p = Paths.get(path).toAbsolutePath().normalize();
        if (Files.isDirectory(p))
            throw new IllegalArgumentException("not a workbook: " + p);
        return OPEN.computeIfAbsent(p, _Workbook::new);
    }

    public static _Global createGlobal() {
        return new _Global();
    }

    static synchronized List<Com4jObject> applications() {
        List<Com4jObject> apps = new ArrayList<>();
        for (_Workbook wb : OPEN.values())
            apps.add(wb.getApplication());
        return apps;
    }
}
