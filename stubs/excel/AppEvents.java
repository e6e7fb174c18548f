// Stand-in for Excel: the application events a listener can hear.
// Use: app.advise(AppEvents.class, new AppEvents() { public void sheetSelectionChange(Range target) {...} });
// advise returns a com4j EventCookie whose close() stops the listener. Range.select() raises
// sheetSelectionChange at once, on the thread that called select().
package excel;

public abstract class AppEvents {

    /** Called after the selection moved; target is the newly selected range. */
    public void sheetSelectionChange(Range target) { }
}
