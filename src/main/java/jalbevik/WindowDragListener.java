package jalbevik;

import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

// Dragging moves the window of the component pressed: the bar, or a chart window by its title.
class WindowDragListener extends MouseAdapter {

	// Shared, as DashBoardMenu registers one instance for presses and another for drags.
	private static Point press;

	@Override
	public void mousePressed(MouseEvent e) {
		// The press point in window coordinates, so the window keeps its offset under the pointer.
		press = SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), SwingUtilities.getWindowAncestor(e.getComponent()));
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		Window window = SwingUtilities.getWindowAncestor(e.getComponent());
		// Pressed at (10, 5) and dragged to screen (300, 200), the window moves to (290, 195).
		window.setLocation(e.getXOnScreen() - press.x, e.getYOnScreen() - press.y);
	}
}
