package jalbevik;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;

/** The series editor's dialog content (DialogPanel tells it apart by this class): the title bar over FrmSeriesChart. */
class FrmSeriesChartFrame extends JPanel {

	// rec is the chart's DashBoard.rec; chart is its chart key, -1 for a new chart.
	FrmSeriesChartFrame(JDialog dialog, int dashboard, int chart, Vector rec) {
		super(new BorderLayout());
		// Item 1 of the list at rec index 1 is not passed on; items 0 and 2 to 7 go to
		// FrmSeriesChart in that order.
		List s = (List) rec.get(1);
		add(new DialogPanel(dialog, SQLiteAPI.getTranslate("Historical Chart", Jalbevik.lang)), BorderLayout.PAGE_START);
		// The casts fix rec's layout: indexes 2 to 4 are Strings, 5 and 6 Booleans, 7 to 9
		// Integers. A rec built another way throws ClassCastException here.
		add(new FrmSeriesChart(dialog, (List) s.get(0), (List) s.get(2), (List) s.get(3), (List) s.get(4),
				(List) s.get(5), (List) s.get(6), (List) s.get(7), dashboard, chart, (String) rec.get(2),
				(String) rec.get(3), (String) rec.get(4), (Boolean) rec.get(5), (Boolean) rec.get(6),
				(Integer) rec.get(7), (Integer) rec.get(8), (Integer) rec.get(9)));
		setBorder(BorderFactory.createMatteBorder(3, 3, 3, 3, CColor.colorBG4));
	}

	// The rec of a new chart: no series, the default dates, JAN to DEC, all lines.
	static Vector newChart() {
		// The inner Vector holds eight nulls so that s.get(0) to s.get(7) in the constructor
		// exist. A shorter one throws IndexOutOfBoundsException.
		return new Vector(Arrays.asList("Series", new Vector(Arrays.asList(new Object[8])), "", "", "", false, false, 1,
				12, 0));
	}

	// Opens the editor in a modal, resizable dialog below the bar; Save hands the chart to Desktop.setChart.
	static void open(int dashboard, int chart, Vector rec) {
		float scale = Jalbevik.scale;
		JDialog dialog = new JDialog();
		dialog.setUndecorated(true);
		dialog.setModal(true);
		// Only y is scaled, after adding 30. For example, a monitor point y of 0 at scale 1.5
		// gives 45.
		dialog.setLocation(CommonMethods.getMonitorPoint(0).x, (int) ((CommonMethods.getMonitorPoint(0).y + 30) * scale));
		dialog.setContentPane(new FrmSeriesChartFrame(dialog, dashboard, chart, rec));
		// The opening size is also the minimum size. At scale 1 and xfactor 1 it is 1650x880, and
		// it can grow to 2400x1400.
		Dimension size = new Dimension((int) (1650 * Jalbevik.xfactor * scale), (int) (880 * scale));
		dialog.setSize(size);
		ComponentResizer resizer = new ComponentResizer();
		resizer.setMinimumSize(size);
		resizer.setMaximumSize(new Dimension((int) (2400 * scale), (int) (1400 * scale)));
		resizer.registerComponent(dialog);
		resizer.setSnapSize(new Dimension((int) (10 * scale), (int) (10 * scale)));
		// The dialog is modal, so this returns only once the dialog is disposed.
		dialog.setVisible(true);
	}
}
