package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Refresh All: every chart loads its values again.
class RefreshAllListener implements ActionListener {

	RefreshAllListener(DashBoardMenu menu) {
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		for (DashBoard board : Desktop.boards)
			board.load();
	}
}
