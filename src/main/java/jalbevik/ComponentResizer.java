/*
 * registerComponent hooks the dialog's root pane, mouseMoved sets the edge bits, mousePressed
 * records the pointer and bounds, and mouseDragged resizes from them. All three sizes must be set
 * before a drag, with nonzero snap steps.
 */
package jalbevik;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JComponent;
import javax.swing.JDialog;

// Dragging an edge or corner of a registered undecorated dialog (its outer 6 pixels) resizes it, in steps of the
// snap size, within the minimum and maximum size.
class ComponentResizer extends MouseAdapter {

	// The cursor of each edge set: 1 west, 2 east, 4 north, 8 south.
	private static final int[] CURSORS = { Cursor.DEFAULT_CURSOR, Cursor.W_RESIZE_CURSOR, Cursor.E_RESIZE_CURSOR, 0,
			Cursor.N_RESIZE_CURSOR, Cursor.NW_RESIZE_CURSOR, Cursor.NE_RESIZE_CURSOR, 0, Cursor.S_RESIZE_CURSOR,
			Cursor.SW_RESIZE_CURSOR, Cursor.SE_RESIZE_CURSOR };

	private Dimension minimumSize;
	private Dimension maximumSize;
	private Dimension snapSize;
	private JDialog dialog;
	private int edges;
	private Point press;
	private Rectangle bounds;

	void setMinimumSize(Dimension size) {
		minimumSize = size;
	}

	void setMaximumSize(Dimension size) {
		maximumSize = size;
	}

	void setSnapSize(Dimension size) {
		snapSize = size;
	}

	void registerComponent(JDialog dialog) {
		this.dialog = dialog;
		dialog.getRootPane().addMouseListener(this);
		dialog.getRootPane().addMouseMotionListener(this);
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		JComponent c = (JComponent) e.getComponent();
		// In a 300x200 pane, x 2 and y 197 give 1|8 = 9, the south-west cursor.
		edges = (e.getX() < 6 ? 1 : e.getX() >= c.getWidth() - 6 ? 2 : 0)
				| (e.getY() < 6 ? 4 : e.getY() >= c.getHeight() - 6 ? 8 : 0);
		c.setCursor(Cursor.getPredefinedCursor(CURSORS[edges]));
	}

	@Override
	public void mouseExited(MouseEvent e) {
		e.getComponent().setCursor(null);
	}

	@Override
	public void mousePressed(MouseEvent e) {
		press = e.getLocationOnScreen();
		bounds = dialog.getBounds();
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		// Moves are cut to whole snap steps toward zero: with snap 10, 27 gives 20 and -27 gives
		// -20.
		int dx = (e.getXOnScreen() - press.x) / snapSize.width * snapSize.width,
				dy = (e.getYOnScreen() - press.y) / snapSize.height * snapSize.height;
		// West and north edges negate the delta, because moving them left or up enlarges the
		// dialog.
		int w = Math.max(minimumSize.width, Math.min(maximumSize.width, bounds.width + ((edges & 1) != 0 ? -dx : dx))),
				h = Math.max(minimumSize.height, Math.min(maximumSize.height, bounds.height + ((edges & 4) != 0 ? -dy : dy)));
		// A drag with no west or east bit keeps the width, and likewise the height without north
		// or south.
		if ((edges & 3) == 0)
			w = bounds.width;
		if ((edges & 12) == 0)
			h = bounds.height;
		// West or north keeps the opposite edge still: x 100, width 300 and new width 320 give x
		// 80.
		dialog.setBounds((edges & 1) != 0 ? bounds.x + bounds.width - w : bounds.x,
				(edges & 4) != 0 ? bounds.y + bounds.height - h : bounds.y, w, h);
	}
}
