package jalbevik;

import javax.swing.JDialog;
import javax.swing.JPanel;

class FrmTableChartFrame extends JPanel {

	FrmTableChartFrame(JDialog dialog, int dashboard, int chart, String title, Object a, Object b, Object c, Object d,
			Object e, Object f, Object g, Object h, Object i, String start, String end, int mode, Object j, Object k) {
		// GAP: Desktop menus: the dashboard menu, the + popup, the accounts menu, live and table charts
	}
}
