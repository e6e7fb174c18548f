package jalbevik;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;

class AccountFields extends JPanel {

	private final DashBoardMenu menu;
	private final JPopupMenu popup;
	private final int account;
	private final int field;
	private final String[] labels;

	AccountFields(DashBoardMenu menu, JPopupMenu popup, int account, int field, String[] labels, byte mode) {
		this.menu = menu;
		this.popup = popup;
		this.account = account;
		this.field = field;
		this.labels = labels;
		// GAP: Desktop menus: the dashboard menu, the + popup, the accounts menu, live and table charts
	}
}
