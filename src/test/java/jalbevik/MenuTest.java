/*
 * Drives the dashboard menu's listeners as a user would. act starts a listener later on the event
 * thread, then waits for each new modal dialog it opens and answers it by typing into fields or
 * through a callback. All tests share the one Desktop started by DesktopTest and the local service
 * logged in as admin. first records how many dashboards existed, so stop closes, deletes and drops
 * only those made here, then reopens dashboard 0. Results are checked in the saved .dash files,
 * the shown charts and the menu's currentIndex.
 */
package jalbevik;

import static jalbevik.DesktopTest.l;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.*;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionListener;
import java.io.File;
import java.nio.file.*;
import java.util.*;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.*;

import org.junit.jupiter.api.*;

/** The bar's menu items through their listeners, on DesktopTest's desktop and dashboards made here. */
class MenuTest {

	static DashBoardMenu menu;
	/**
	 * The dashboard count before any test here ran; indexes at or above it belong to this class
	 * and are removed in stop.
	 */
	static int first;

	@BeforeAll
	static void start() throws Exception {
		// Reuses a desktop already started by another test class.
		if (Desktop.menu == null)
			DesktopTest.start();
		ServiceTest.startService("admin");
		menu = Desktop.menu;
		first = menu.dashboards.size();
	}

	@AfterAll
	static void stop() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// Walks backward so removing index i never shifts the indexes still to visit.
			for (int i = menu.dashboards.size() - 1; i >= first; i--) {
				menu.currentIndex = i;
				// Only an open dashboard has a button and must be closed first; a closed one just
				// loses its file and its entry.
				if (Desktop.button(i) != null)
					new CloseDashboardListener(menu).actionPerformed(null);
				new File(Desktop.path(i)).delete();
				menu.dashboards.remove(i);
			}
			Desktop.openDashboard(Desktop.path(0));
		});
	}

	static List<Component> all(Container c) {
		List<Component> list = new ArrayList<>();
		for (Component x : c.getComponents()) {
			list.add(x);
			// Depth first, so nested components follow their parent in the list.
			list.addAll(all((Container) x));
		}
		return list;
	}

	static <T> T find(Container c, Class<T> type) {
		// get() throws when no component of that type exists, which fails the test at that point.
		return (T) all(c).stream().filter(type::isInstance).findFirst().get();
	}

	// Types the values into the text fields and presses OK, Yes or Save.
	static void fill(Container box, String... values) {
		// Values go to the fields in tree order and extras are ignored; the exact class check
		// skips other JTextField subclasses, while password fields are taken explicitly.
		int k = 0;
		for (Component x : all(box))
			if ((x.getClass() == JTextField.class || x instanceof JPasswordField) && k < values.length)
				((JTextField) x).setText(values[k++]);
		for (Component x : all(box))
			if (x instanceof AbstractButton && "|OK|Yes|Save|".contains("|" + ((AbstractButton) x).getText() + "|")) {
				((AbstractButton) x).doClick();
				// Stops after the first matching button, so each box gets one click.
				return;
			}
	}

	// Runs the listener and answers its boxes in turn: a text (split at tabs) fills the box, a Consumer gets it.
	static void act(ActionListener l, Object... answers) throws Exception {
		// Windows from before the listener ran are remembered so an older dialog is never taken
		// for its answer.
		List<Window> old = List.of(Window.getWindows());
		// invokeLater, not invokeAndWait: a modal dialog blocks the listener on the event thread,
		// and this thread must stay free to find and answer it.
		SwingUtilities.invokeLater(() -> l.actionPerformed(null));
		for (Object a : answers) {
			Optional<Window> box;
			// Polls every 20 ms, with no time limit, until a showing modal dialog that was not
			// there at the start appears.
			while (!(box = Arrays.stream(Window.getWindows()).filter(w -> w.isShowing() && w instanceof JDialog
					&& ((JDialog) w).isModal() && !old.contains(w)).findFirst()).isPresent())
				Thread.sleep(20);
			Window b = box.get();
			SwingUtilities.invokeAndWait(() -> {
				// A Consumer adjusts the box first; fill then gets no values, so it only presses
				// OK, Yes or Save.
				if (a instanceof Consumer)
					((Consumer) a).accept(b);
				fill(b, a instanceof String ? ((String) a).split("\t") : new String[0]);
			});
		}
		// An empty task on the event thread returns only after the listener's queued work has run,
		// so results can be read afterwards.
		SwingUtilities.invokeAndWait(() -> {
		});
	}

	static int make(String name) throws Exception {
		act(new NewDashboardListener(menu), name);
		// Relies on the new dashboard becoming the current one.
		return menu.currentIndex;
	}

	// A new dashboard with a table chart "My table" of pasted rows.
	static int table(String name) throws Exception {
		int i = make(name);
		act(new ShareExcelListener(menu), (Consumer<Container>) box -> {
			JTable t = find(box, JTable.class);
			// Pastes two tab-separated lines through the table's transfer handler, as a clipboard
			// paste would, giving the rows Name/Value and A/1.
			t.getTransferHandler().importData(new TransferHandler.TransferSupport(t, new StringSelection("Name\tValue\nA\t1\n")));
			// The first text field in the box is the chart title.
			find(box, JTextField.class).setText("My table");
		});
		return i;
	}

	static List<String> lines(int i) throws Exception {
		return Files.readAllLines(Paths.get(Desktop.path(i)));
	}

	static DashBoard shown(int i) throws Exception {
		DashBoard b = Desktop.charts(i).get(0);
		// Waits at most about 5 seconds (100 tries of 50 ms) for the chart's table to be set.
		for (int k = 0; k < 100 && b.table == null; k++)
			Thread.sleep(50);
		return b;
	}

	@Test
	void pastedTableChart() throws Exception {
		int i = table("T");
		DashBoard b = shown(i);
		// Checks chart type, pasted rows, title, one line in the file for the one chart, the first
		// cell, and that the dashboard's button is selected.
		assertEquals(l("Table", l(l("Name", "Value"), l("A", "1")), "My table", 1, "A", true),
				l(b.rec.get(0), b.rec.get(1), b.rec.get(4), lines(i).size(), b.table.getValueAt(0, 0), Desktop.button(i).isSelected()));
	}

	@Test
	void copyRenameReplaceTextAndSave() throws Exception {
		table("C");
		// Copy makes C2 current, so j follows it through the rename below.
		act(new CopyDashboardListener(menu), "C2");
		int j = menu.currentIndex;
		// The slash and the dot are escaped in the file name, giving C%2F3%2Ex.dash, and the C2
		// file no longer exists.
		act(new RenameDashboardListener(menu), "C/3.x");
		// The tab splits the answer into find and replace texts, turning My table into My chart.
		act(new ReplaceTextListener(menu), "table\tchart");
		JFrame frame = Desktop.charts(j).get(0).frame;
		// These bounds are what Save must write as field 10 of the chart record.
		frame.setBounds(10, 200, 321, 123);
		act(new SaveDashboardListener(menu));
		Vector rec = (Vector) CommonMethods.fromString(lines(j).get(0));
		assertEquals(l(false, DashBoardMenu.dataPath + "/C%2F3%2Ex.dash", "C/3.x", "My chart", frame.getBounds()), l(
				new File(Desktop.file("C2")).exists(), Desktop.path(j), Desktop.button(j).getText(), rec.get(4), rec.get(10)));
	}

	// A closed dashboard keeps its file through Save All; Inactive reopens it, and so does Open once it is sent.
	@Test
	void closeSaveAllInactiveSendAndOpen() throws Exception {
		int i = table("Z");
		act(new CloseDashboardListener(menu));
		act(new SaveAllListener(menu));
		// After Close and Save All the button is gone and no chart is shown, yet the file still
		// holds its one chart line.
		assertEquals(l(null, 0, 1), l(Desktop.button(i), Desktop.charts(i).size(), lines(i).size()));
		act(new InactiveListener(menu), (Consumer<Container>) box -> find(box, JList.class).setSelectedValue("Z.dash", false));
		assertEquals(l(i, 1), l(menu.currentIndex, Desktop.charts(i).size()));
		// The empty second answer sets the first field of the next box to empty and only confirms
		// it.
		act(new SendDashboardListener(menu), "admin", "");
		act(new CloseDashboardListener(menu));
		// With the local file gone, the Open below must get the dashboard from the service.
		Files.delete(Paths.get(Desktop.path(i)));
		act(new OpenDashboardListener(menu), (Consumer<Container>) box -> {
			JFileChooser c = find(box, JFileChooser.class);
			c.setSelectedFile(new File(DashBoardMenu.dataPath, "Z.dash"));
			c.approveSelection();
		});
		assertEquals(l(i, 1), l(menu.currentIndex, Desktop.charts(i).size()));
	}

	@Test
	void liveList() throws Exception {
		int i = make("L");
		// Symbol and title, separated by a tab.
		act(new LiveListListener(menu), "GOLD\tGold");
		DashBoard b = shown(i);
		// The expected price is the second column of the last row the service gives for the past
		// 90 days, which the table must show in its third column.
		List<String[]> v = WebServiceOps.getOpValues("GOLD", DashBoard.date("Today()-90"), "");
		assertEquals(l("Live List", "Gold", "GOLD", v.get(v.size() - 1)[1]),
				l(b.rec.get(0), b.rec.get(4), b.table.getValueAt(0, 0), b.table.getValueAt(0, 2)));
	}

	@Test
	void accountFieldsAndForceLogout() throws Exception {
		// First submenu of the accounts menu, then its third item's submenu, whose first component
		// is the form holding account 2's user and password fields.
		Container f = (Container) ((JMenu) ((JMenu) menu.accountsMenu.getComponent(0)).getMenuComponent(2)).getMenuComponent(0);
		SwingUtilities.invokeAndWait(() -> fill(f, "me", "secret"));
		assertEquals(l("me", "secret"), l((Object[]) SQLiteAPI.getAccount(2)));
		// Force Logout is offered to admin's "testtable" company (Desktop.main's login), not to guest's.
		JComboBox groups = DashBoardMenu.groupCombo;
		DashBoardMenu[] guest = new DashBoardMenu[1];
		ServiceTest.startService("guest");
		// The fifth field of the login record is the company table name; it is set before guest's
		// menu is built, so that menu sees guest's company.
		WebServiceAPI.tableName = WebServiceAPI.opLogin(WebServiceAPI.loginToken()).split("\\!\\|\\%", -1)[4];
		SwingUtilities.invokeAndWait(() -> guest[0] = new DashBoardMenu(new JFrame(), new ArrayList()));
		// groupCombo is static and building another menu may replace it, so the desktop's combo is
		// put back.
		DashBoardMenu.groupCombo = groups;
		// Logs back in as admin so later tests keep the usual account.
		ServiceTest.startService("admin");
		assertEquals(l(true, false), l(forceLogout(menu), forceLogout(guest[0])));
	}

	static boolean forceLogout(DashBoardMenu m) {
		// Looks only at the accounts menu's direct components, not inside submenus.
		return Arrays.stream(m.accountsMenu.getComponents()).anyMatch(c -> c instanceof JMenuItem && ((JMenuItem) c).getText().equals("Force Logout"));
	}

	// Grid and Metals into the second group, which the combo then shows.
	@Test
	void grouping() throws Exception {
		// The first box picks entry 1 of its list; the second picks entries 1 and 2.
		act(new GroupingListener(menu), (Consumer<Container>) box -> find(box, JList.class).setSelectedIndex(1),
				(Consumer<Container>) box -> find(box, JList.class).setSelectedIndices(new int[] { 1, 2 }));
		// The group's members are stored one name per line.
		assertEquals(l("Grid", "Metals"), Files.readAllLines(Paths.get("files/group102")));
		SwingUtilities.invokeAndWait(() -> {
			// Combo entry 2 shows only that group's two buttons; the combo is then set back to its
			// first entry.
			DashBoardMenu.groupCombo.setSelectedIndex(2);
			assertEquals(2, menu.buttonPanel.getComponentCount());
			DashBoardMenu.groupCombo.setSelectedIndex(0);
		});
	}

	@Test
	void settings() throws Exception {
		act(new SettingsListener(menu), (Consumer<Container>) box -> {
			find(box, JComboBox.class).setSelectedItem("de");
			find(box, JCheckBox.class).setSelected(false);
			find(box, JSpinner.class).setValue(18);
		});
		// The lang file holds de, checkcpu holds 0 for the cleared box, and Desktop.fontSize is
		// 18.
		assertEquals(l("de", "0", 18), l(CommonMethods.readFile("files/lang"), CommonMethods.readFile("files/checkcpu"),
				Desktop.fontSize));
		// Removing files/lang and setting size 14 again keeps later tests in English at that size.
		Files.delete(Paths.get("files/lang"));
		Desktop.fontSize = 14;
	}
}
