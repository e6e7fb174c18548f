/*
 * Polls the screens every two seconds; when there are fewer than at the last poll, each board's
 * window that meets no screen moves to the first screen's top-left corner.
 */
package jalbevik;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;

/** Watches the monitors: when one goes, the chart windows left off every screen move onto the first. */
class WindowsMonitorThread extends Thread {

	/**
	 * A daemon thread, so it does not keep the program running.
	 */
	WindowsMonitorThread() {
		setDaemon(true);
	}

	@Override
	public void run() {
		// Starting at 0, the first poll can never count as a drop.
		int count = 0;
		while (true) {
			GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
			if (screens.length < count)
				for (DashBoard board : Desktop.boards) {
					Window window = (Window) board.getTopLevelAncestor();
					boolean shown = false;
					for (GraphicsDevice screen : screens)
						shown |= window != null && screen.getDefaultConfiguration().getBounds().intersects(window.getBounds());
					if (window != null && !shown) {
						Rectangle first = screens[0].getDefaultConfiguration().getBounds();
						window.setLocation(first.x, first.y);
					}
				}
			count = screens.length;
			try {
				// An interrupt ends the loop and the thread.
				Thread.sleep(2000);
			} catch (InterruptedException ex) {
				return;
			}
		}
	}
}
