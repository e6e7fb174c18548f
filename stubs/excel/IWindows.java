// Stand-in for Excel: the open windows. Each item is the _Application of one opened workbook,
// so item.queryInterface(_Application.class) gives that application.
package excel;

import com4j.Com4jObject;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class IWindows extends StandIn implements Iterable<Com4jObject> {
    private final List<Com4jObject> items;

    IWindows(List<? extends Com4jObject> items) {
        this.items = new ArrayList<>(items);
    }

    public int getCount() { return items.size(); }

    public Iterator<Com4jObject> iterator() { return items.iterator(); }
}
