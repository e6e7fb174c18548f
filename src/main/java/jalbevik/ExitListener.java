/*
 * Exit first runs Save All with the same event, then ends the JVM with status 0, so saving
 * finishes before the process stops.
 */
package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExitListener implements ActionListener {

	private final DashBoardMenu menu;

	ExitListener(DashBoardMenu menu) {
		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		new SaveAllListener(menu).actionPerformed(e);
		System.exit(0);
	}
}
