/*
 * Opens a borderless window holding a large number label, keeps it on screen for three seconds by
 * blocking the calling thread, then disposes it.
 */
package jalbevik;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

// Shows monitor number args[0] (1-based) in the middle of that monitor for three seconds.
class IdentifyPanel {

	static void main(String[] args) {
		// An args[0] of "2" selects device index 1; a value below 1 or above the monitor count
		// throws.
		Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()[Integer.parseInt(args[0])
				- 1].getDefaultConfiguration().getBounds();
		JWindow window = new JWindow();
		JLabel label = new JLabel(args[0], SwingConstants.CENTER);
		label.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.BOLD, 120), Jalbevik.scale));
		label.setOpaque(true);
		label.setBackground(CColor.colorBG2);
		label.setForeground(CColor.colorFG);
		window.add(label);
		int size = (int) (200 * Jalbevik.scale);
		// Centers the square on the monitor: on a 1920x1080 monitor at 0,0 with scale 1, the
		// 200-pixel window sits at 860,440.
		window.setBounds(screen.x + (screen.width - size) / 2, screen.y + (screen.height - size) / 2, size, size);
		window.setAlwaysOnTop(true);
		window.setVisible(true);
		try {
			Thread.sleep(3000);
		} catch (InterruptedException ex) {
		}
		window.dispose();
	}
}
