// Stand-in for Excel (no Excel host here): the com4j plumbing shared by the stand-in types.
package excel;

import com4j.Com4jObject;
import com4j.ComThread;
import com4j.EventCookie;

/** Plain Java object that answers com4j's Com4jObject calls; there is no COM pointer behind it. */
abstract class StandIn implements Com4jObject {

    @SuppressWarnings("deprecation")
    public int getPtr() { return 0; }

    /**
     * Always 0 here; com4j returns the live COM interface pointer.
     */
    public long getPointer() { return 0; }

    public long getIUnknownPointer() { return 0; }

    public ComThread getComThread() { return null; }

    public void dispose() { }

    public void setName(String name) { }

    public <T extends Com4jObject> boolean is(Class<T> type) {
        return type.isInstance(this);
    }

    /** Returns this object cast to the type, or null when it is not of that type. */
    public <T extends Com4jObject> T queryInterface(Class<T> type) {
        return type.isInstance(this) ? type.cast(this) : null;
    }

    /** Only _Application raises events; see AppEvents. */
    public <T> EventCookie advise(Class<T> type, T listener) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " raises no events");
    }
}
