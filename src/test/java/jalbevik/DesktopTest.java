/*
 * Tests the dashboard desktop over files it writes itself. start empties data/, writes three
 * dashboards (Energy with two charts built by chart, Grid and Metals empty), sets files/morder and
 * files/dashboard and starts Desktop once, keeping its menu. The static helpers l, series, click,
 * ok and await are also used by other test classes. Tests cover the arrange panel, placement on
 * parts of the monitor, the button bar's overflow menu and chart messages sent over a socket to
 * MQProxy. Tests that change the menu's size or current index set them back before returning.
 */
package jalbevik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The desktop on data/ dashboards Energy (two charts), Grid and Metals (none), logged in to the stand-in. */
class DesktopTest {

	static DashBoardMenu menu;

	/**
	 * Returns a mutable ArrayList; List equality compares elements, so these compare equal to
	 * record Vectors and their sublists.
	 */
	static List l(Object... items) {
		return new ArrayList(Arrays.asList(items));
	}

	/**
	 * A series list for one symbol with empty description fields; the nulls and empty lists fill
	 * the remaining positions of the record layout.
	 */
	static Vector series(String symbol) {
		return new Vector(l(l(l(symbol, "", "", "")), null, l(), l(), l(), null, null, null));
	}

	/**
	 * One line of a .dash file: a "Series" chart for the symbol, titled by it, from 01-Jan-2024 to
	 * Today(), with window bounds of 300 by 200 at y 100, serialised by CommonMethods.toString.
	 */
	static String chart(String symbol) throws Exception {
		return CommonMethods.toString(new Vector(l("Series", series(symbol), "01-Jan-2024", "Today()", symbol, false,
				false, 1, 12, 0, new Rectangle(0, 100, 300, 200)))) + "\n";
	}

	@BeforeAll
	static void start() throws Exception {
		ServiceTest.startService("admin");
		new File("data").mkdir();
		new File("files").mkdir();
		// Removes leftover dashboards so the menu lists exactly the three files written below.
		for (File f : new File("data").listFiles())
			f.delete();
		Files.write(Paths.get("data/Energy.dash"), (chart("BRENT") + chart("WTI")).getBytes());
		Files.write(Paths.get("data/Grid.dash"), new byte[0]);
		Files.write(Paths.get("data/Metals.dash"), new byte[0]);
		Files.write(Paths.get("files/morder"), "1".getBytes());
		Files.write(Paths.get("files/dashboard"), "Energy.dash".getBytes());
		// Desktop.main runs once per JVM; if CreateChartTest started it first, the existing menu
		// is reused.
		if (Desktop.menu == null)
			Desktop.main(new String[0]);
		menu = Desktop.menu;
	}

	// A click, or with count 2 the release of a double-click.
	static void click(Component c, int button, int count) {
		c.dispatchEvent(new MouseEvent(c, count == 2 ? MouseEvent.MOUSE_RELEASED : MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5,
				count, false, button));
	}

	/**
	 * Monitor bounds minus the menu bar's height at the top; for example a 1920 by 1080 monitor
	 * with a 40-pixel bar gives y 40 and height 1040.
	 */
	static Rectangle usable() {
		Rectangle r = menu.frame.getGraphicsConfiguration().getBounds();
		return new Rectangle(r.x, r.y + menu.frame.getHeight(), r.width, r.height - menu.frame.getHeight());
	}

	/**
	 * Depth-first search for a button labelled OK; a direct child wins, otherwise the first match
	 * inside a nested container, and null when there is none.
	 */
	static AbstractButton ok(Container c) {
		AbstractButton ok = null;
		for (Component x : c.getComponents())
			if (x instanceof AbstractButton && ((AbstractButton) x).getText().equals("OK"))
				return (AbstractButton) x;
			else if (ok == null && x instanceof Container)
				ok = ok((Container) x);
		return ok;
	}

	/**
	 * Polls up to 200 times at 50 ms, about ten seconds, for plot data; on timeout it returns
	 * quietly and leaves the failure to the assertions.
	 */
	static void await(DashBoard b) throws Exception {
		for (int i = 0; i < 200 && b.plot.isEmpty(); i++)
			Thread.sleep(50);
	}

	@Test
	void dashboardOfTwoChartsOpensTwoWindowsAndAutoArrangePlacesThem() throws Exception {
		List<DashBoard> energy = Desktop.charts(0);
		assertEquals(2, energy.size());
		await(energy.get(1));
		assertEquals("WTI", energy.get(1).plot.get(0)[0]);
		SwingUtilities.invokeAndWait(() -> {
			assertTrue(energy.get(1).frame.isVisible());
			// The right-click on the first dashboard button is expected to fill the auto-arrange
			// menu, whose first item is the arrange panel.
			click(menu.buttonPanel.getComponent(0), MouseEvent.BUTTON3, 1);
			ArrangePanel panel = (ArrangePanel) menu.autoArrangeMenu.getMenuComponent(0);
			panel.chartsPerRowSpinner.setValue(2.0);
			panel.chartsPerColumnSpinner.setValue(1.0);
			((DefaultTableModel) panel.chartTable.getModel()).moveRow(1, 1, 0);
			ok(panel).doClick();
			Rectangle r = usable();
			assertEquals(new Rectangle(r.x, r.y, r.width / 2, r.height), energy.get(1).frame.getBounds());
			assertEquals(new Rectangle(r.x + r.width / 2, r.y, r.width / 2, r.height), energy.get(0).frame.getBounds());
			// Clicking the third dashboard button hides Energy's windows, and clicking the first
			// shows them again.
			click(menu.buttonPanel.getComponent(2), MouseEvent.BUTTON1, 1);
			assertFalse(energy.get(0).frame.isVisible());
			click(menu.buttonPanel.getComponent(0), MouseEvent.BUTTON1, 1);
			assertTrue(energy.get(0).frame.isVisible());
		});
		// An empty order file gives the default order, and Ctrl+Down or Up with nothing selected moves nothing
		Files.write(Paths.get("files/morder"), new byte[0]);
		SwingUtilities.invokeAndWait(() -> {
			// The monitor list starts empty; the new panel shows monitor 1 alone, the Ctrl keys
			// leave it unchanged and OK writes 1 back to files/morder.
			menu.listModel.clear();
			ArrangePanel panel = new ArrangePanel(menu);
			for (int key : new int[] { KeyEvent.VK_DOWN, KeyEvent.VK_UP }) {
				new ChartOrderKeyListener(panel).keyPressed(new KeyEvent(panel.chartTable, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK, key, ' '));
				new MonitorOrderKeyListener(panel).keyPressed(new KeyEvent(menu.listMonitorNo, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK, key, ' '));
			}
			assertEquals("[1]", menu.listModel.toString());
			ok(panel).doClick();
		});
		assertEquals("1", CommonMethods.readFile("files/morder"));
	}

	@Test
	void arrangePanelGridFitsTheChartCount() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			menu.currentIndex = 1;
			// Each case is chart count, then expected charts per row and per column: 4 gives 2 by
			// 2, 5 gives 3 by 2, 9 gives 3 by 3, 10 gives 4 by 3. Charts are added to dashboard 1
			// until the count is reached.
			for (int[] c : new int[][] { { 4, 2, 2 }, { 5, 3, 2 }, { 9, 3, 3 }, { 10, 4, 3 } }) {
				while (Desktop.countFrames(1) < c[0])
					Desktop.setChart(1, -1, "Series", series("GOLD"), "", "", "", false, false, 1, 12, 0, false);
				ArrangePanel panel = new ArrangePanel(menu);
				assertEquals(l(c[1] + .0, c[2] + .0),
						l(panel.chartsPerRowSpinner.getValue(), panel.chartsPerColumnSpinner.getValue()));
			}
			// Closing every added chart and going back to Energy restores the state the other
			// tests expect.
			for (DashBoard b : Desktop.charts(1))
				click(b.title.label, 1, 2);
			menu.currentIndex = 0;
		});
	}

	@Test
	void partialScreensTakeTheirPartOfTheMonitorBelowTheBar() {
		DashBoard b = Desktop.charts(0).get(0);
		Rectangle r = usable();
		int w = r.width / 2, h = r.height / 2;
		Rectangle[] parts = { new Rectangle(r.x, r.y, w, r.height), new Rectangle(r.x + w, r.y, w, h),
				new Rectangle(r.x, r.y + h, w, h) };
		// Parts 1, 6 and 7 match the left half, top right quarter and bottom left quarter of the
		// usable area; each call places the one chart found by its key.
		int[] part = { 1, 6, 7 };
		for (int i = 0; i < 3; i++) {
			Desktop.rearrangeCharts(0, new DefaultTableModel(new Object[][] { { b.chartKey, "" } }, new Object[2]),
					new int[] { 0 }, part[i], 1, 1);
			assertEquals(parts[i], b.frame.getBounds());
		}
	}

	@Test
	void buttonsThatDoNotFitGoToTheOverflowMenuAndAPickPromotesIt() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			int width = menu.frame.getWidth();
			// Narrows the bar 10 pixels at a time until at least one dashboard button moves into
			// the overflow menu.
			for (int w = width; menu.overflowMenu.getComponentCount() == 0; w -= 10) {
				menu.frame.setSize(w, menu.frame.getHeight());
				menu.rearrangeDash();
			}
			int row = menu.buttonPanel.getComponentCount(), more = menu.overflowMenu.getComponentCount();
			assertEquals("...", ((AbstractButton) menu.buttonPanel.getComponent(row - 1)).getText());
			// The last visible button is "...", so the other visible buttons plus the overflow
			// items account for all three dashboards.
			assertEquals(3, row - 1 + more);
			// Picking the last overflow item, Metals, moves it to the front of the bar, makes it
			// current and hides Energy's charts; picking the last item again returns to index 0.
			click(menu.overflowMenu.getComponent(more - 1), MouseEvent.BUTTON1, 1);
			assertEquals("Metals", ((AbstractButton) menu.buttonPanel.getComponent(0)).getText());
			assertEquals(2, menu.currentIndex);
			assertFalse(Desktop.charts(0).get(0).frame.isVisible());
			click(menu.overflowMenu.getComponent(more - 1), MouseEvent.BUTTON1, 1);
			assertEquals(0, menu.currentIndex);
			menu.frame.setSize(width, menu.frame.getHeight());
			menu.rearrangeDash();
		});
	}

	@Test
	void chartMessageThroughMQProxyLandsInItsDashboardAndDrawsItsYears() throws Exception {
		int port;
		// The socket only reveals a free port number and closes before MQProxy binds it.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		Files.write(Paths.get("files/mqport"), String.valueOf(port).getBytes());
		new MQProxy().start();
		Thread.sleep(500);
		// getDashboards answers with the three dashboard paths joined by "!|%".
		assertEquals(Desktop.path(0) + "!|%" + Desktop.path(1) + "!|%" + Desktop.path(2), send(port, "getDashboards"));
		// The message orders its fields differently from the stored record: series lists, then the
		// target dashboard path, title, dates, flags and axis numbers; the assertions below show
		// how they are rearranged into b.rec.
		Vector message = new Vector(l(l(l("GOLD", "", "", "")), l(l(Color.RED)), l(l("0")), l(l()), l(), l(l(3f)),
				l(l("dot")), Desktop.path(2), "Gold", "01-Jan-2024", "Today()", true, 1, 12, 2, true));
		assertEquals("ok", send(port, CommonMethods.toString(message)));
		DashBoard b = Desktop.charts(2).get(0);
		assertEquals(l(l(l("GOLD", "", "", "")), null, l(l(Color.RED)), l(l(3f)), l(l("dot")), l(l("0")), l(l()), l()),
				b.rec.get(1));
		assertEquals(l("01-Jan-2024", "Today()", "Gold", true, true, 1, 12, 2), b.rec.subList(2, 10));
		// The new chart is saved as one line of Metals' file; closing it below empties the file.
		assertEquals(1, Files.readAllLines(Paths.get(Desktop.path(2))).size());
		await(b);
		// The chart draws one line per year, newest first, each with the message's color,
		// thickness and style and values at index 5 starting from 100.0.
		assertEquals(2, b.plot.size());
		Object[] line = b.plot.get(0);
		assertEquals(l("GOLD 2026", Color.RED, 3f, "dot", 100.0), l(line[0], line[1], line[2], line[3], ((Double[]) line[5])[0]));
		assertEquals(l("GOLD 2025", 100.0), l(b.plot.get(1)[0], ((Double[]) b.plot.get(1)[5])[0]));
		click(b.title.label, 1, 2);
		assertFalse(b.frame.isDisplayable());
		assertEquals(0, Files.size(Paths.get(Desktop.path(2))));
	}

	/**
	 * Sends one newline-terminated message and returns the first reply line; the socket closes
	 * after the reply.
	 */
	static String send(int port, String message) throws Exception {
		try (Socket s = new Socket("127.0.0.1", port)) {
			s.getOutputStream().write((message + "\n").getBytes());
			return new BufferedReader(new InputStreamReader(s.getInputStream())).readLine();
		}
	}
}
