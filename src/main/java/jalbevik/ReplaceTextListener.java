package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JDialog;

// Replace Text: replaces a text by another in the titles of the dashboard's charts.
class ReplaceTextListener implements ActionListener {

	private final DashBoardMenu menu;

	ReplaceTextListener(DashBoardMenu menu) {
		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String texts = new InputBox2(new JDialog(), CommonMethods.getMonitorPoint(100, 100),
				SQLiteAPI.getTranslate("Replace Text", Jalbevik.lang), SQLiteAPI.getTranslate("Text", Jalbevik.lang),
				SQLiteAPI.getTranslate("Replace with", Jalbevik.lang), "", "").getSelectionValue();
		if (texts == null)
			return;
		String[] text = texts.split("@\\|\\+", -1);
		for (DashBoard board : Desktop.charts(menu.currentIndex)) {
			board.rec.set(4, ((String) board.rec.get(4)).replace(text[0], text[1]));
			board.load();
		}
		Desktop.saveDashboard(menu.currentIndex);
	}
}
