package jalbevik;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

// Live OTC Chart (type "Chart": the last 90 days) or Live OTC List (type "List": the latest values) of the symbols
// typed (Enter shows them, refreshed every 5 seconds); Save adds it to the dashboard as a "Live Chart" or "Live List".
class FrmLiveChartFrame extends JPanel {

	FrmLiveChartFrame(JDialog dialog, Object a, Object b, Object c, Object d, Object e, Object f, ArrayList list,
			int dashboard, int chart, String title, String extra, String type, int mode, int lines) {
		super(new BorderLayout());
		setBorder(BorderFactory.createLineBorder(CColor.colorBG2, 5));
		String name = SQLiteAPI.getTranslate("Live OTC " + type, Jalbevik.lang);
		add(new DialogPanel(dialog, name), BorderLayout.NORTH);
		// An empty title falls back to the translated form name.
		JTextField symbols = new JTextField(30), caption = new JTextField(title.isEmpty() ? name : title, 20);
		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT)), center = new JPanel(new BorderLayout());
		top.add(new JLabel(SQLiteAPI.getTranslate("Symbols", Jalbevik.lang)));
		top.add(symbols);
		top.add(new JLabel(SQLiteAPI.getTranslate("Title", Jalbevik.lang)));
		top.add(caption);
		DashBoard preview = new DashBoard();
		preview.title = new BorderPanel(preview);
		center.add(top, BorderLayout.NORTH);
		center.add(preview);
		add(center);
		symbols.addActionListener(ev -> {
			// The record has the same layout that Save stores: type, series, start and end date
			// expressions, title, then the same fixed values.
			preview.rec = new Vector(Arrays.asList("Live " + type, series(symbols.getText()), "Today()-90", "Today()",
					caption.getText(), false, false, 1, 12, 0));
			preview.load();
		});
		JButton save = MsgBox.button("Save"), cancel = MsgBox.button("Cancel");
		save.addActionListener(ev -> {
			// Built from the fields' current text, so it need not match the last preview shown
			// with Enter.
			Desktop.setChart(dashboard, chart, "Live " + type, series(symbols.getText()), "Today()-90", "Today()",
					caption.getText(), false, false, 1, 12, 0, true);
			dialog.dispose();
		});
		cancel.addActionListener(ev -> dialog.dispose());
		add(MsgBox.buttonPanel(save, cancel), BorderLayout.SOUTH);
	}

	// The series vector of a chart (as FrmSeriesChart.save lays it out) of the symbols separated by spaces or commas.
	static Vector series(String symbols) {
		Vector rows = new Vector();
		// e.g. " a, b  c" gives a, b and c. A leading comma gives one empty piece, which is
		// skipped.
		for (String symbol : symbols.trim().split("[\\s,]+"))
			if (!symbol.isEmpty())
				rows.add(new Vector(Arrays.asList(symbol, "", "", "")));
		// The symbols go in slot 0. Slots 2 to 4 are empty vectors and the rest are null.
		return new Vector(Arrays.asList(rows, null, new Vector(), new Vector(), new Vector(), null, null, null));
	}

	// The header and a row [symbol, date, latest value, change from the value before] of each symbol of the chart.
	static Vector latest(Vector rec) {
		Vector rows = new Vector(List.of(new Vector(Arrays.asList("Symbol", "Date", "Value", "Change"))));
		// rec.get(1) is the series vector, and its slot 0 holds the symbol rows.
		for (Object row : (List) ((Vector) rec.get(1)).get(0)) {
			String symbol = (String) ((List) row).get(0);
			// rec slots 2 and 3 are date expressions such as Today()-90, which DashBoard.date
			// turns into dates.
			List<String[]> v = WebServiceOps.getOpValues(symbol, DashBoard.date((String) rec.get(2)),
					DashBoard.date((String) rec.get(3)));
			int n = v.size();
			// The last row is taken as the latest and the one before as the previous. Fewer rows
			// leave blanks.
			rows.add(new Vector(Arrays.asList(symbol, n > 0 ? v.get(n - 1)[0] : "", n > 0 ? v.get(n - 1)[1] : "",
					n > 1 ? new DecimalFormat("0.##").format(
							Double.parseDouble(v.get(n - 1)[1]) - Double.parseDouble(v.get(n - 2)[1])) : "")));
		}
		return rows;
	}
}
