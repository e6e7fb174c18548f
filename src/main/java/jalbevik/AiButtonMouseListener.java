package jalbevik;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JButton;

class AiButtonMouseListener extends MouseAdapter {

	private final DashBoardMenu menu;
	private final JButton button;

	AiButtonMouseListener(DashBoardMenu menu, JButton button) {
		this.menu = menu;
		this.button = button;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// GAP: Desktop menus: the dashboard menu, the + popup, the accounts menu, live and table charts
	}
}
