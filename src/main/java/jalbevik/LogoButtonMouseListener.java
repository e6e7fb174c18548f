package jalbevik;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JButton;

class LogoButtonMouseListener extends MouseAdapter {

	private final DashBoardMenu menu;
	private final JButton button;

	LogoButtonMouseListener(DashBoardMenu menu, JButton button) {
		this.menu = menu;
		this.button = button;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		menu.accountsMenu.show(button, 0, button.getHeight());
	}
}
