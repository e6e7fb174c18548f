package jalbevik;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseWheelEvent;

import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

// Shows scrollCount items of a long popup menu at a time; the mouse wheel scrolls them.
class MenuScroller extends MouseAdapter implements PopupMenuListener {

	private final JPopupMenu menu;
	private final int count;
	private int first;

	private MenuScroller(JPopupMenu menu, int count) {
		this.menu = menu;
		this.count = count;
	}

	static void setScrollerFor(JPopupMenu menu, int scrollCount, int interval, int topFixedCount, int bottomFixedCount) {
		MenuScroller scroller = new MenuScroller(menu, scrollCount);
		menu.addPopupMenuListener(scroller);
		menu.addMouseWheelListener(scroller);
	}

	private void scroll(int to) {
		first = Math.max(0, Math.min(to, menu.getComponentCount() - count));
		for (int i = 0; i < menu.getComponentCount(); i++)
			menu.getComponent(i).setVisible(i >= first && i < first + count);
		menu.pack();
	}

	@Override
	public void mouseWheelMoved(MouseWheelEvent e) {
		scroll(first + e.getWheelRotation());
	}

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		scroll(0);
	}

	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
	}

	@Override
	public void popupMenuCanceled(PopupMenuEvent e) {
	}
}
