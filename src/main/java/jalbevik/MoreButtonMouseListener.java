package jalbevik;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JButton;

class MoreButtonMouseListener extends MouseAdapter {

	private final DashBoardMenu menu;
	private final JButton button;

	MoreButtonMouseListener(DashBoardMenu menu, JButton button) {
		this.menu = menu;
		this.button = button;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		menu.overflowMenu.show(button, 0, button.getHeight());
	}
}
