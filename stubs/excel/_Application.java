// Stand-in for Excel: the application of one workbook (each opened workbook has its own).
// Listeners: advise(AppEvents.class, listener) hears sheetSelectionChange when a Range is selected.
package excel;

import com4j.EventCookie;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class _Application extends StandIn {
    private final _Workbook workbook;
    private final List<AppEvents> listeners = new CopyOnWriteArrayList<>();

    _Application(_Workbook workbook) {
        this.workbook = workbook;
    }

    public _Workbook getActiveWorkbook() { return workbook; }

    public Range getActiveCell() { return workbook.activeCell(); }

    /**
     * Always a Range here; Excel's Selection may also be a shape or chart.
     */
    public Range getSelection() { return workbook.selection(); }

    /** A stable number made from the workbook path. */
    public int getHwnd() { return workbook.getFullName().hashCode() & 0x7fffffff; }

    /** Only recorded (in the workbook file); the stand-in never calculates by itself. */
    public void setCalculation(int lcid, XlCalculation mode) { workbook.setCalculation(mode); }

    public XlCalculation getCalculation() { return workbook.getCalculation(); }

    /** Records the call as a line "macro, name, args..." in the workbook file; returns null. */
    public Object run(String macro, Object... args) {
        workbook.recordMacro(macro, args);
        return null;
    }

    @Override
    public <T> EventCookie advise(Class<T> type, T listener) {
        if (!(listener instanceof AppEvents))
            throw new IllegalArgumentException("listener must extend excel.AppEvents");
        AppEvents events = (AppEvents) listener;
        listeners.add(events);
        return () -> listeners.remove(events);
    }

    void fireSelectionChange(Range target) {
        for (AppEvents events : listeners)
            events.sheetSelectionChange(target);
    }
}
