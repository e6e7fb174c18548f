package jalbevik;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Path2D;
import java.text.DecimalFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.table.DefaultTableModel;

/**
 * A chart window's chart: draws its series with the service's values between its start and end dates.
 */
class DashBoard extends JPanel {

	/**
	 * Unique to each window for the whole session (Desktop.nextKey). It is not saved, so it
	 * differs from one run to the next.
	 */
	int chartKey;
	/**
	 * The index of the dashboard in Desktop.menu.dashboards.
	 */
	int chartGroup;
	JFrame frame;
	BorderPanel title;
	/**
	 * The chart: type, series vector, start date, end date, title, seasonal, normalize, start month, end month (1 JAN
	 * .. 12 DEC, 13 "+0" = JAN of the next year .. 24), lines (0 all). The series vector is laid out as
	 * FrmSeriesChart.save builds it: rows [symbol, description, field, curve date], null, colour lists, thickness
	 * lists, style lists, analysis data, analysis column, extras.
	 */
	Vector rec;
	// The lines drawn: {label, colour, thickness, style, x[], y[]}.
	volatile List<Object[]> plot = new ArrayList<Object[]>();

	DashBoard() {
		setBackground(CColor.colorBG6);
	}

	/**
	 * Made once per board. It stops only when the board is no longer displayable and is gone from
	 * Desktop.boards; while the board is hidden it keeps ticking without loading.
	 */
	Timer timer;
	JTable table;

	// Shows the title and loads the lines again; a table chart ("Table", rows with the header first) and a live list
	// ("Live List") show a table instead. A live chart or list loads again every 5 seconds while it is shown.
	void load() {
		title.label.setText((String) rec.get(4));
		if (rec.get(0).toString().startsWith("Live") && timer == null) {
			timer = new Timer(5000, e -> {
				if (isShowing())
					load();
				else if (!isDisplayable() && !Desktop.boards.contains(this))
					timer.stop();
			});
			timer.start();
		}
		if (rec.get(0).equals("Table") || rec.get(0).equals("Live List")) {
			// The rows are fetched off the event thread and the model is set on it. Row 0 is the
			// header, so an empty rows vector cannot be shown.
			new Thread(() -> {
				Vector rows = rec.get(0).equals("Table") ? (Vector) rec.get(1) : FrmLiveChartFrame.latest(rec);
				SwingUtilities.invokeLater(() -> {
					if (table == null) {
						setLayout(new BorderLayout());
						add(new JScrollPane(table = new JTable()));
						revalidate();
					}
					table.setModel(new DefaultTableModel(new Vector(rows.subList(1, rows.size())), (Vector) rows.get(0)));
				});
			}).start();
			return;
		}
		// The lines are built off the event thread. plot is volatile, so paint sees either the old
		// list or the new one, never a mix.
		new Thread(() -> {
			plot = lines();
			repaint();
		}).start();
	}

	// "Today()-N" as the date N days ago; other dates as they are.
	static String date(String text) {
		// "Today()-3" parses "-3" and gives the date 3 days ago; "Today()+2" gives 2 days ahead.
		// "Today()" alone is returned unchanged.
		return text.startsWith("Today()") && text.length() > 7 ? CommonMethods.convertDate(
				new Date(System.currentTimeMillis() + Long.parseLong(text.substring(7)) * 86400000L), "dd-MMM-yyyy")
				: text;
	}

	// Element k of row's list in lists, or the default.
	private static Object pick(Object lists, int row, int k, Object value) {
		// The default is used when lists is not a list or when the row or index k is out of range.
		if (lists instanceof List && ((List) lists).size() > row && ((List) ((List) lists).get(row)).size() > k)
			return ((List) ((List) lists).get(row)).get(k);
		return value;
	}

	// A curve row (with a curve date) gives its contract months, a series row its values. A seasonal chart gives one
	// line per year over its month range, newest year first, only the first N when lines is N; normalize rebases each
	// of those lines to 100 at its first value.
	List<Object[]> lines() {
		Vector series = (Vector) rec.get(1);
		List rows = (List) series.get(0);
		boolean seasonal = (Boolean) rec.get(5);
		int startMonth = (Integer) rec.get(7), endMonth = (Integer) rec.get(8), count = (Integer) rec.get(9);
		// A range that wraps into the next year: start 11 and end 2 become 11 to 14, which is NOV
		// to FEB.
		if (endMonth < startMonth)
			endMonth += 12;
		List<Object[]> lines = new ArrayList<Object[]>();
		for (int i = 0; i < rows.size(); i++) {
			List row = (List) rows.get(i);
			String symbol = (String) row.get(0), curveDate = (String) row.get(3);
			TreeMap<LocalDate, Double> values = new TreeMap<LocalDate, Double>();
			for (String[] value : curveDate.isEmpty()
					? WebServiceOps.getOpValues(symbol, date((String) rec.get(2)), date((String) rec.get(3)))
					: WebServiceOps.getOpCurve(symbol, date(curveDate)))
				try {
					// A "yyyy-MM" value becomes "yyyy-MM-01", and a full date keeps its first 10
					// characters. A pair that does not parse is skipped.
					values.put(LocalDate.parse((value[0] + "-01").substring(0, 10)), Double.parseDouble(value[1]));
				} catch (Exception ex) {
				}
			if (values.isEmpty())
				continue;
			// Seasonal years run down to two before the first value, so a range starting in a
			// later year (start month 13 or more) still reaches the first data. A non-seasonal
			// chart makes one pass as year 0.
			int first = seasonal ? values.firstKey().getYear() - 2 : 0;
			for (int year = seasonal ? values.lastKey().getYear() : 0, k = 0; year >= first
					&& (count == 0 || k < count); year--) {
				LocalDate start = LocalDate.of(Math.max(year, 1), 1, 1).plusMonths(startMonth - 1);
				// subMap leaves out end: start month 11 and end month 14 give NOV 1 up to, but not
				// including, MAR 1.
				LocalDate end = seasonal ? start.plusMonths(endMonth - startMonth + 1) : LocalDate.MAX;
				List<Double> x = new ArrayList<Double>(), y = new ArrayList<Double>();
				values.subMap(seasonal ? start : LocalDate.MIN, end).forEach((day, value) -> {
					// Seasonal x counts days from each line's own start, so the years lie over one
					// another. Otherwise x is the epoch day.
					x.add((double) (day.toEpochDay() - (seasonal ? start.toEpochDay() : 0)));
					// The ceiling entry is the line's first value, since the submap is not empty.
					// A first value of 80 turns 88 into 110.
					y.add(seasonal && (Boolean) rec.get(6) ? value * 100 / values.ceilingEntry(start).getValue()
							: value);
				});
				if (x.isEmpty())
					continue;
				lines.add(new Object[] { symbol + (seasonal ? " " + year : curveDate.isEmpty() ? "" : " " + curveDate),
						pick(series.get(2), i, k, CColor.clrs.get((i + k) % CColor.clrs.size())),
						((Number) pick(series.get(3), i, k, 1.5f)).floatValue(), pick(series.get(4), i, k, "line"),
						x.toArray(new Double[0]), y.toArray(new Double[0]) });
				// k counts only the lines drawn, so the limit and the style lookup follow the
				// order of drawing.
				k++;
			}
		}
		return lines;
	}

	@Override
	protected void paintComponent(Graphics graphics) {
		super.paintComponent(graphics);
		Graphics2D g = (Graphics2D) graphics;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.PLAIN, 11), Jalbevik.scale));
		// A single read of the volatile field keeps the whole paint on one list.
		List<Object[]> lines = plot;
		double x0 = Double.MAX_VALUE, x1 = -x0, y0 = x0, y1 = -x0;
		for (Object[] line : lines)
			for (int j = 0; j < ((Double[]) line[4]).length; j++) {
				x0 = Math.min(x0, ((Double[]) line[4])[j]);
				x1 = Math.max(x1, ((Double[]) line[4])[j]);
				y0 = Math.min(y0, ((Double[]) line[5])[j]);
				y1 = Math.max(y1, ((Double[]) line[5])[j]);
			}
		if (lines.isEmpty())
			return;
		// Minimum spans of 1 day and 1e-9 keep the divisions below from being zero when all values
		// are equal.
		x1 = Math.max(x1, x0 + 1);
		y1 = Math.max(y1, y0 + 1e-9);
		// Margins are measured in font heights: 6 on the left for the value labels, 2 on top for
		// the legend, 2 at the bottom for the dates.
		int f = g.getFontMetrics().getHeight(), left = 6 * f, top = 2 * f, w = getWidth() - left - 3 * f,
				h = getHeight() - top - 2 * f, legend = left;
		boolean seasonal = (Boolean) rec.get(5);
		DateTimeFormatter format = DateTimeFormatter.ofPattern(seasonal ? "dd-MMM" : "dd-MMM-yy", Locale.ENGLISH);
		for (int t = 0; t <= 4; t++) {
			int py = top + h - h * t / 4, px = left + w * t / 4;
			g.setColor(new Color(128, 128, 128, 70));
			g.drawLine(left, py, left + w, py);
			g.setColor(CColor.colorFG);
			g.drawString(new DecimalFormat("#,##0.##").format(y0 + (y1 - y0) * t / 4), f / 2, py + f / 3);
			long day = (long) (x0 + (x1 - x0) * t / 4);
			// Seasonal x is a day offset from the start month, shown in a non-leap year. With
			// start month 3, day 31 reads 01-Apr.
			g.drawString((seasonal ? LocalDate.of(2001, 1, 1).plusMonths((Integer) rec.get(7) - 1).plusDays(day)
					: LocalDate.ofEpochDay(day)).format(format), px - 2 * f, top + h + 3 * f / 2);
		}
		for (Object[] line : lines) {
			float width = (Float) line[2] * Jalbevik.scale;
			g.setColor((Color) line[1]);
			// Dashes are 6 widths on and 4 off, dots 1 on and 3 off. Any other style is solid.
			g.setStroke(new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 10,
					line[3].equals("dash") ? new float[] { 6 * width, 4 * width }
							: line[3].equals("dot") ? new float[] { width, 3 * width } : null,
					0));
			Path2D path = new Path2D.Double();
			for (int j = 0; j < ((Double[]) line[4]).length; j++) {
				double px = left + (((Double[]) line[4])[j] - x0) / (x1 - x0) * w,
						py = top + h - (((Double[]) line[5])[j] - y0) / (y1 - y0) * h;
				if (j == 0)
					path.moveTo(px, py);
				else
					path.lineTo(px, py);
			}
			g.draw(path);
			g.drawString((String) line[0], legend, f);
			// The legend labels run left to right along the top, each one a font height after the
			// last.
			legend += g.getFontMetrics().stringWidth((String) line[0]) + f;
		}
	}
}
