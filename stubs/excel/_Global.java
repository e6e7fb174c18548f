// Stand-in for Excel: the global object from ClassFactory.createGlobal().
package excel;

public class _Global extends StandIn {

    /** The windows open in this stand-in: one per workbook opened with ClassFactory.getActiveObject. */
    public IWindows getWindows() {
        return new IWindows(ClassFactory.applications());
    }
}
