package jalbevik;

import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JPanel;

class FrmLiveChartFrame extends JPanel {

	FrmLiveChartFrame(JDialog dialog, Object a, Object b, Object c, Object d, Object e, Object f, ArrayList list,
			int dashboard, int chart, String title, String extra, String type, int mode, int lines) {
		// GAP: Desktop menus: the dashboard menu, the + popup, the accounts menu, live and table charts
	}
}
