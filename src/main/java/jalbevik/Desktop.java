package jalbevik;

import java.awt.BorderLayout;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.table.TableModel;

/**
 * The desktop program: the login, the dashboard bar (DashBoardMenu) and the chart windows. Each file in data/ is a
 * dashboard; it holds one chart a line, CommonMethods.toString of the chart's DashBoard.rec plus its window bounds.
 */
public class Desktop {

	/**
	 * These are filled from the login reply in main.
	 */
	public static String username = "";
	public static String usertype = "";
	public static String company = "";
	public static String companyid = "";
	public static String userid = "";
	public static String lastmac = "";
	public static String lasthdd = "";
	public static Date lasttime;
	public static String logout = "";
	public static int fontSize = 14;
	public static double cpu;

	static DashBoardMenu menu;
	// The chart windows of all dashboards, in the order they were opened.
	static Vector<DashBoard> boards = new Vector<DashBoard>();
	private static int nextKey;
	private static String lastPath = CommonMethods.getCurr() + "/files/dashboard";

	public static void main(String[] args) {
		String reply = WebServiceAPI.opLogin(WebServiceAPI.loginToken());
		// The reply is split on "!|%", keeping empty trailing fields. Fewer than 11 fields is a
		// failed login; the user is asked once and the login is tried again.
		if (reply.split("\\!\\|\\%", -1).length < 11) {
			String login = new InputBox2(new JDialog(), CommonMethods.getMonitorPoint(100, 100), "Login", "User name",
					"Password", "", "").getSelectionValue();
			if (login == null)
				System.exit(0);
			// InputBox2 returns the user name and the password joined by "@|+".
			SQLiteAPI.username = login.split("@\\|\\+", -1)[0];
			SQLiteAPI.password = login.split("@\\|\\+", -1)[1];
			reply = WebServiceAPI.opLogin(WebServiceAPI.loginToken());
		}
		String[] f = reply.split("\\!\\|\\%", -1);
		// A second failure shows a message and exits.
		if (f.length < 11) {
			new MsgBox(new JDialog(), CommonMethods.getMonitorPoint(100, 100), "Login Error", "Login failed.", false, 250,
					100);
			System.exit(0);
		}
		companyid = f[0];
		username = f[1];
		usertype = f[2];
		company = f[3];
		WebServiceAPI.tableName = f[4];
		userid = f[5];
		lastmac = f[6];
		lasthdd = f[9].replace(WebServiceAPI.getUserDirectory(), "");
		lasthdd = CommonMethods.left(lasthdd, lasthdd.length() - 4);
		// f[7] is read as UTC; when it does not parse, lasttime stays null.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.0");
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		try {
			lasttime = sdf.parse(f[7]);
		} catch (Exception ex) {
		}
		logout = f[10];
		WebServiceAPI.opFirstLogin(WebServiceAPI.loginToken());
		SQLiteAPI.insertCredentials();

		// Making the folder first means listFiles returns an array even on the first run.
		new File(DashBoardMenu.dataPath).mkdirs();
		File[] files = new File(DashBoardMenu.dataPath).listFiles(File::isFile);
		// The dashboards are numbered in name order. That index is the chartGroup of their
		// windows, and the rest of main relies on it.
		Arrays.sort(files);
		String last = "";
		try {
			// With no stored name, last stays "" and the first file is the selected one.
			last = CommonMethods.readFile(lastPath);
		} catch (Exception ex) {
		}
		List dashboards = new ArrayList();
		int selected = 0;
		for (int i = 0; i < files.length; i++) {
			if (files[i].getName().equals(last))
				selected = i;
			// Each entry is [path, "f"]; "t" marks the selected dashboard.
			dashboards.add(new ArrayList(Arrays.asList(DashBoardMenu.dataPath + "/" + files[i].getName(), "f")));
		}
		if (files.length > 0)
			((List) dashboards.get(selected)).set(1, "t");
		JFrame frame = new JFrame();
		frame.setUndecorated(true);
		menu = new DashBoardMenu(frame, dashboards);
		frame.add(menu);
		Rectangle screen = frame.getGraphicsConfiguration().getBounds();
		frame.setBounds(screen.x, screen.y, screen.width, menu.getPreferredSize().height);
		frame.setVisible(true);
		// open shows only this dashboard's windows. selectDashboard then sets the visibility of
		// every window from the selected path.
		menu.currentIndex = DashBoardMenu.firstDbNumber;
		for (int i = 0; i < files.length; i++)
			openCharts(i);
		if (files.length > 0)
			selectDashboard(path(selected));
	}

	static String path(int dashboard) {
		return (String) ((List) menu.dashboards.get(dashboard)).get(0);
	}

	static int indexOf(String path) {
		for (int i = 0; i < menu.dashboards.size(); i++)
			if (path(i).equals(path))
				return i;
		return -1;
	}

	// The dashboard's button on the bar, or null when it has none (a closed dashboard).
	static AbstractButton button(int dashboard) {
		// Buttons are named by their dashboard's index.
		for (AbstractButton b : Collections.list(DashBoardMenu.bg.getElements()))
			if (b.getName().equals(String.valueOf(dashboard)))
				return b;
		return null;
	}

	// The data/ path of a dashboard name: \, / and . kept as %5C, %2F and %2E, as the button reads them back.
	static String file(String name) {
		// The name "a/b.c" becomes "a%2Fb%2Ec.dash".
		return DashBoardMenu.dataPath + "/" + name.replace("\\", "%5C").replace("/", "%2F").replace(".", "%2E") + ".dash";
	}

	// Gives a dashboard file of data/ its entry, button and chart windows when it has no button, and selects it.
	static void openDashboard(String path) {
		int i = indexOf(path);
		if (i < 0) {
			// A new path goes to the end of the list, so its index is the old size.
			i = menu.dashboards.size();
			menu.dashboards.add(new ArrayList(Arrays.asList(path, "f")));
		}
		menu.currentIndex = i;
		if (button(i) == null) {
			DashBoardMenu.groupCombo.setSelectedIndex(0);
			menu.addDashBoardButton(i, path, "f", false, true);
			menu.captureButtonOrder();
			openCharts(i);
		}
		button(i).setSelected(true);
		selectDashboard(path);
	}

	// The value asked for in a box (title, label and text translated), null when cancelled.
	static String ask(String title, String label, String value) {
		return new InputBox(new JDialog(), CommonMethods.getMonitorPoint(100, 100),
				SQLiteAPI.getTranslate(title, Jalbevik.lang), SQLiteAPI.getTranslate(label, Jalbevik.lang), value)
				.getSelectionValue();
	}

	static void say(String title, String text) {
		new MsgBox(new JDialog(), CommonMethods.getMonitorPoint(100, 100), SQLiteAPI.getTranslate(title, Jalbevik.lang),
				SQLiteAPI.getTranslate(text, Jalbevik.lang), true, 350, 150);
	}

	static void openCharts(int dashboard) {
		try {
			// Each line holds the 10 rec fields, with the bounds as element 10. Any error stops
			// reading the rest of the file.
			for (String line : Files.readAllLines(Paths.get(path(dashboard))))
				if (!line.isEmpty()) {
					Vector chart = (Vector) CommonMethods.fromString(line);
					open(dashboard, new Vector(chart.subList(0, 10)), (Rectangle) chart.get(10));
				}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// The chart windows of a dashboard, in their order.
	static List<DashBoard> charts(int dashboard) {
		List<DashBoard> list = new ArrayList<DashBoard>();
		for (DashBoard board : boards)
			if (board.chartGroup == dashboard)
				list.add(board);
		return list;
	}

	// Opens a chart window: the title bar over the chart. rec is the DashBoard.rec of the chart.
	static DashBoard open(int dashboard, Vector rec, Rectangle bounds) {
		DashBoard board = new DashBoard();
		board.chartKey = nextKey++;
		board.chartGroup = dashboard;
		board.rec = rec;
		board.frame = new JFrame();
		board.title = new BorderPanel(board);
		JPanel root = new JPanel(new BorderLayout());
		root.add(board, BorderLayout.CENTER);
		root.add(board.title, BorderLayout.NORTH);
		root.setBorder(BorderFactory.createLineBorder(CColor.colorBG4));
		board.frame.setUndecorated(true);
		board.frame.setContentPane(root);
		// New windows cascade by 30 pixels and start over every 10: the 12th window is offset by
		// 60.
		int offset = 30 * (boards.size() % 10);
		board.frame.setBounds(bounds != null ? bounds
				: new Rectangle(100 + offset, 100 + offset, (int) (600 * Jalbevik.scale), (int) (400 * Jalbevik.scale)));
		boards.add(board);
		board.load();
		// Only the current dashboard's windows are shown.
		board.frame.setVisible(dashboard == menu.currentIndex);
		return board;
	}

	static void setChart(int dashboard, int chart, String type, Vector vector, String start, String end, String title,
			boolean seasonal, boolean normalize, int startMonth, int endMonth, int lines, boolean save) {
		Vector rec = new Vector(
				Arrays.asList(type, vector, start, end, title, seasonal, normalize, startMonth, endMonth, lines));
		DashBoard board = null;
		for (DashBoard b : boards)
			if (b.chartKey == chart)
				board = b;
		// An unknown key opens a new window with the default bounds. A known key replaces its rec
		// and loads it again.
		if (board == null)
			open(dashboard, rec, null);
		else {
			board.rec = rec;
			board.load();
		}
		if (save)
			saveDashboard(dashboard);
	}

	// The way into the chart editor: the Edit button of a chart window's title bar.
	static void editChart(DashBoard board) {
		FrmSeriesChartFrame.open(board.chartGroup, board.chartKey, board.rec);
	}

	/**
	 * The file is written again from the windows still in boards, in their order, each with its
	 * bounds as element 10 as openCharts reads them.
	 */
	static void saveDashboard(int dashboard) {
		StringBuilder text = new StringBuilder();
		try {
			for (DashBoard board : charts(dashboard)) {
				Vector chart = new Vector(board.rec);
				chart.add(board.frame.getBounds());
				text.append(CommonMethods.toString(chart)).append('\n');
			}
			Files.write(Paths.get(path(dashboard)), text.toString().getBytes(StandardCharsets.UTF_8));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	static void closeChart(int key, int group) {
		for (DashBoard board : charts(group))
			if (board.chartKey == key)
				boards.remove(board);
		saveDashboard(group);
	}

	// Shows the dashboard's chart windows, hides the others, and keeps it in files/dashboard as the one shown last.
	static void selectDashboard(String path) {
		// An unlisted path gives -1, which hides every window.
		int dashboard = indexOf(path);
		for (DashBoard board : boards)
			board.frame.setVisible(board.chartGroup == dashboard);
		try {
			// Only the file name is kept; main compares it with the names in data/.
			Files.write(Paths.get(lastPath), new File(path).getName().getBytes(StandardCharsets.UTF_8));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	static int bringFramesToFront(int dashboard) {
		List<DashBoard> list = charts(dashboard);
		for (DashBoard board : list)
			board.frame.toFront();
		return list.size();
	}

	// Rows [chart key, title] for ArrangePanel's table.
	static Vector getChartNames(int dashboard) {
		Vector rows = new Vector();
		for (DashBoard board : charts(dashboard))
			rows.add(new Vector(Arrays.asList(board.chartKey, board.rec.get(4))));
		return rows;
	}

	static int countFrames(int dashboard) {
		return charts(dashboard).size();
	}

	static void rearrangeCharts(int dashboard, TableModel order, int[] monitorPriority, int partialScreen, int perRow,
			int perColumn) {
		List<DashBoard> list = new ArrayList<DashBoard>();
		// Column 0 holds the chart key, as getChartNames builds it. The windows are arranged in
		// table order, and keys not in the table are left where they are.
		for (int i = 0; i < order.getRowCount(); i++)
			for (DashBoard board : charts(dashboard))
				if (order.getValueAt(i, 0).equals(board.chartKey))
					list.add(board);
		arrange(list, monitorPriority, partialScreen, perRow, perColumn);
	}

	static void rearrangeAllCharts(int[] monitorPriority, int partialScreen, int perRow, int perColumn) {
		for (int i = 0; i < menu.dashboards.size(); i++)
			arrange(charts(i), monitorPriority, partialScreen, perRow, perColumn);
	}

	// Lays the windows out perRow by perColumn on the chosen part of each monitor, monitors in priority order, and
	// keeps that order (1-based, comma-separated) in files/morder.
	private static void arrange(List<DashBoard> list, int[] monitorPriority, int partialScreen, int perRow,
			int perColumn) {
		GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
		String order = "";
		for (int monitor : monitorPriority)
			order += (order.isEmpty() ? "" : ",") + (monitor + 1);
		try {
			Files.write(Paths.get(menu.orderPath), order.getBytes(StandardCharsets.UTF_8));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		for (int i = 0; i < list.size(); i++) {
			// Each monitor takes perRow * perColumn windows, then the next in priority, wrapping
			// around. With 2 by 2, window 5 goes to the second monitor, cell 1.
			Rectangle r = screens[monitorPriority[i / (perRow * perColumn) % monitorPriority.length]]
					.getDefaultConfiguration().getBounds();
			// The bar's strip at the top of its monitor is left free.
			if (r.contains(menu.frame.getLocation())) {
				r.y += menu.frame.getHeight();
				r.height -= menu.frame.getHeight();
			}
			// partialScreen: 0 full, 1 left half, 2 right half, 3 top half, 4 bottom half, 5
			// top-left, 6 top-right, 7 bottom-left, 8 bottom-right quarter.
			int p = partialScreen, w = r.width / 2, h = r.height / 2, cell = i % (perRow * perColumn);
			r = new Rectangle(r.x + (p == 2 || p == 6 || p == 8 ? w : 0), r.y + (p == 4 || p > 6 ? h : 0),
					p == 0 || p == 3 || p == 4 ? r.width : w, p < 3 ? r.height : h);
			// The cell's column is cell % perRow and its row is cell / perRow. Integer division
			// may leave a few pixels unused at the edges.
			list.get(i).frame.setBounds(r.x + cell % perRow * (r.width / perRow),
					r.y + cell / perRow * (r.height / perColumn), r.width / perRow, r.height / perColumn);
		}
	}
}
