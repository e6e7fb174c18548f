/*
 * Each resize of the dashboard frame hands the menu to DashBoardMenu.runLater, so that step
 * follows every change of size.
 */
package jalbevik;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class FrameComponentListener extends ComponentAdapter {

	private final DashBoardMenu menu;

	FrameComponentListener(DashBoardMenu menu) {
		this.menu = menu;
	}

	@Override
	public void componentResized(ComponentEvent e) {
		DashBoardMenu.runLater(menu);
	}
}
