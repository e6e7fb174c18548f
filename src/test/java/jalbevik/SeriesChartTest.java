/*
 * Tests the series chart editor on charts placed on dashboard 1 of the shared desktop. board
 * builds a two-series chart record and adds it through Desktop.setChart; editor opens
 * FrmSeriesChartFrame on that record and takes the editor out of it. Much of the editor's state is
 * static on FrmSeriesChart (seriesTable, seasonalCheck, the date, month and title fields), so each
 * new editor replaces what the previous one held, and tests read those statics directly. stop
 * clicks each chart's title and sets the look and feel back to Metal.
 */
package jalbevik;

import static jalbevik.DesktopTest.l;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The series editor on charts of the desktop's dashboard 1. */
class SeriesChartTest {

	@BeforeAll
	static void start() throws Exception {
		// Tests write into files/, such as files/tms, so the folder must exist.
		new File("files").mkdir();
		if (Desktop.menu == null)
			DesktopTest.start();
		ServiceTest.startService("admin");
	}

	@AfterAll
	static void stop() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (DashBoard b : Desktop.charts(1))
				DesktopTest.click(b.title.label, 1, 2);
			// The editor switches to Nimbus while it exists, so Metal is set back for later tests.
			CommonMethods.setLookFeel("Metal");
		});
	}

	// A chart of BRENT and WTI (WTI with a curve date when given), coloured red and blue, on dashboard 1.
	static DashBoard board(boolean seasonal, String curveDate) {
		// Series rows are symbol, title, an empty field and the curve date; the colours are one
		// list per series. The start date 01-Jan-2025, end Today(), title Oil and the seasonal
		// flag follow the record.
		Desktop.setChart(1, -1, "Series", new Vector(l(l(l("BRENT", "Brent", "", ""), l("WTI", "WTI", "", curveDate)),
				null, l(l(Color.RED), l(Color.BLUE)), l(), l(), l(l("0", "0")), l(l(), l()), null)), "01-Jan-2025",
				"Today()", "Oil", seasonal, false, 1, 12, 0, true);
		List<DashBoard> charts = Desktop.charts(1);
		// The chart made by this call is taken as the last one on dashboard 1.
		return charts.get(charts.size() - 1);
	}

	static FrmSeriesChart editor(DashBoard board) {
		// Component 1 of the frame is the editor; the dialog is never shown, and the static editor
		// fields now hold this record.
		return (FrmSeriesChart) new FrmSeriesChartFrame(new JDialog(), 1, board.chartKey, board.rec).getComponent(1);
	}

	static void click(Container c, String button) {
		for (Component x : c.getComponents())
			if (x instanceof AbstractButton && ((AbstractButton) x).getText().equals(button))
				((AbstractButton) x).doClick();
			else if (x instanceof Container)
				click((Container) x, button);
	}

	@Test
	void editRemovingOneOfTwoSeriesSavesAChartOfOne() throws Exception {
		DashBoard board = board(false, "");
		// invokeLater, because editChart shows a modal dialog and would block until it closes.
		SwingUtilities.invokeLater(() -> Desktop.editChart(board));
		JDialog dialog = null;
		// Searches for at most about 10 seconds for the showing dialog whose content is the editor
		// frame.
		for (int i = 0; i < 100 && dialog == null; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane() instanceof FrmSeriesChartFrame)
					dialog = (JDialog) w;
		}
		JDialog shown = dialog;
		SwingUtilities.invokeAndWait(() -> {
			// After the table's menu has been open, a drag over both rows still selects them
			JTable t = FrmSeriesChart.seriesTable;
			t.setRowSelectionInterval(0, 0);
			// A right-button release at (5, 5) opens the series menu, which is then hidden with no
			// choice made.
			FrmSeriesChart.showSeriesMenu((FrmSeriesChart) shown.getContentPane().getComponent(1),
					new MouseEvent(t, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, true, MouseEvent.BUTTON3));
			((FrmSeriesChart) shown.getContentPane().getComponent(1)).seriesMenu.setVisible(false);
			Rectangle last = t.getCellRect(1, 0, true);
			for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_DRAGGED, MouseEvent.MOUSE_RELEASED })
				t.dispatchEvent(new MouseEvent(t, id, 0, InputEvent.BUTTON1_DOWN_MASK, 5, id == MouseEvent.MOUSE_PRESSED ? 5
						: last.y + 5, 1, false, MouseEvent.BUTTON1));
			assertEquals(2, t.getSelectedRowCount());
			// Only BRENT is selected before Remove, so WTI remains as the single series.
			FrmSeriesChart.seriesTable.setRowSelectionInterval(0, 0);
			((FrmSeriesChart) shown.getContentPane().getComponent(1)).removeSymbolsItem.doClick();
			click(shown, "Save");
		});
		// Waits at most about 5 seconds for Save to dispose the dialog.
		for (int i = 0; i < 100 && shown.isDisplayable(); i++)
			Thread.sleep(50);
		assertFalse(shown.isDisplayable());
		// Field 1 of the record starts with the list of remaining series.
		assertEquals(l(l("WTI", "WTI", "", "")), ((List) board.rec.get(1)).get(0));
	}

	@Test
	void deletingOnTheInternalTabInGermanReloadsThatTreeAndStoresTheSeriesTree() throws Exception {
		// Seeds the German wording for the delete reply and two rows under the folder Trial.
		FoundationTest.german("records were deleted", "Datensätze gelöscht");
		FoundationTest.insert("TRIAL1", 0, "Trial");
		FoundationTest.insert("TRIAL2", 0, "Trial");
		JDialog dialog = new JDialog();
		FrmSeriesChart[] chart = new FrmSeriesChart[1];
		SwingUtilities.invokeAndWait(() -> {
			dialog.setContentPane(new FrmSeriesChartFrame(dialog, 1, -1, FrmSeriesChartFrame.newChart()));
			// addNotify makes the dialog displayable without showing it.
			dialog.addNotify();
			chart[0] = (FrmSeriesChart) dialog.getContentPane().getComponent(1);
			chart[0].onInternalTab = true;
		});
		DefaultMutableTreeNode leaf = null;
		// Polls at most about 5 seconds for the TRIAL1 leaf to appear in the internal tree.
		for (int i = 0; i < 100 && leaf == null; i++) {
			Thread.sleep(50);
			for (Object n : Collections.list(((DefaultMutableTreeNode) chart[0].internalTree.getModel().getRoot()).depthFirstEnumeration()))
				if (n.toString().startsWith("Trial|TRIAL1"))
					leaf = (DefaultMutableTreeNode) n;
		}
		chart[0].internalTree.setSelectionPath(new TreePath(leaf.getPath()));
		// The row count before deleting; one row fewer afterwards shows that this tree was
		// reloaded.
		int rows = chart[0].internalTree.getRowCount();
		// Marker text, so the test can tell that files/tms was rewritten with the series tree,
		// which contains Energy.
		Files.writeString(Paths.get("files/tms"), "old");
		String[] reply = new String[1];
		// German is set only around the delete and put back to English in finally, so a failure
		// does not leave later tests in German.
		Jalbevik.lang = "de";
		try {
			// The first box is confirmed with no text; the second box's text area holds the reply,
			// which is read before OK is pressed.
			MenuTest.act(e -> FrmSeriesChart.deletePath(chart[0]), "",
					(Consumer<Window>) box -> reply[0] = MenuTest.find(box, JTextArea.class).getText());
		} finally {
			Jalbevik.lang = "en";
		}
		// One row deleted, because only TRIAL1 was selected.
		assertEquals("1 Datensätze gelöscht", reply[0]);
		assertEquals(rows - 1, chart[0].internalTree.getRowCount());
		assertTrue(Files.readString(Paths.get("files/tms")).contains("Energy"));
		SwingUtilities.invokeAndWait(() -> click(dialog, "Cancel"));
	}

	@Test
	void closingTheEditorRestoresMetal() throws Exception {
		JDialog dialog = new JDialog();
		SwingUtilities.invokeAndWait(() -> {
			dialog.setContentPane(new FrmSeriesChartFrame(dialog, 1, -1, FrmSeriesChartFrame.newChart()));
			dialog.addNotify();
			// Nimbus is active while the editor frame exists; Cancel must restore Metal.
			assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
			click(dialog, "Cancel");
		});
		// Checked in a later event-thread task, after anything Cancel queued.
		SwingUtilities.invokeAndWait(() -> assertEquals("Metal", UIManager.getLookAndFeel().getName()));
	}

	@Test
	void changeSeasonalSetsDefaultsOnlyForTheFirstSeries() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// A frame for a new chart sets up the static fields used below; the frame itself is
			// not kept.
			new FrmSeriesChartFrame(new JDialog(), 1, -1, FrmSeriesChartFrame.newChart());
			FrmSeriesChart.addEquation(-1, "GOLD", "Gold spot", "Gold spot", "");
			// For the only series: start date Today()-180, seasonal off, month indexes 2 and 4
			// from the given 3 and 5, and the series title as chart title.
			FrmSeriesChart.changeSeasonal("Metals|Precious|GOLD - Gold spot", 3, 5);
			assertEquals(l("Today()-180", false, 2, 4, "Gold spot"), l(FrmSeriesChart.startDateField.getText(),
					FrmSeriesChart.seasonalCheck.isSelected(), FrmSeriesChart.startMonthCombo.getSelectedIndex(),
					FrmSeriesChart.endMonthCombo.getSelectedIndex(), FrmSeriesChart.chartTitleField.getText()));
			// With the series still alone, this path gives seasonal on, Today()-1825, the lines
			// combo visible and month indexes 12 and 23.
			FrmSeriesChart.changeSeasonal("Gas|Contract 1", 13, 12);
			assertEquals(l("Today()-1825", true, true, 12, 23), l(FrmSeriesChart.startDateField.getText(),
					FrmSeriesChart.seasonalCheck.isSelected(), FrmSeriesChart.linesCombo.isVisible(),
					FrmSeriesChart.startMonthCombo.getSelectedIndex(), FrmSeriesChart.endMonthCombo.getSelectedIndex()));
			FrmSeriesChart.addEquation(-1, "SILVER", "Silver spot", "Silver spot", "");
			// After a second series is added, the call leaves the start date and seasonal flag
			// from the previous call.
			FrmSeriesChart.changeSeasonal("SILVER", 1, 12);
			assertEquals(l("Today()-1825", true), l(FrmSeriesChart.startDateField.getText(),
					FrmSeriesChart.seasonalCheck.isSelected()));
		});
	}

	@Test
	void curveDateColumnShowsOnlyWhenASeriesHasACurveDate() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			editor(board(false, ""));
			// Two columns while no series has a curve date; adding one with a date brings a third.
			assertEquals(2, FrmSeriesChart.seriesTable.getColumnCount());
			FrmSeriesChart.addEquation(-1, "BRENTC", "Brent curve", "", "31-Jan-2026");
			assertEquals(3, FrmSeriesChart.seriesTable.getColumnCount());
			editor(board(false, "31-Jan-2026"));
			// Row 1 is WTI, whose curve date shows in column 2.
			assertEquals("31-Jan-2026", FrmSeriesChart.seriesTable.getValueAt(1, 2));
		});
	}

	@Test
	void coloursAreResetWhenSeasonalChanges() throws Exception {
		DashBoard board = board(false, "");
		SwingUtilities.invokeAndWait(() -> {
			// Saving unchanged keeps the red and blue colours as the third entry of field 1.
			click(editor(board), "Save");
			assertEquals(l(l(Color.RED), l(Color.BLUE)), ((List) board.rec.get(1)).get(2));
			FrmSeriesChart chart = editor(board);
			// Toggling seasonal shows the normalize box; after Save the colour list is empty and
			// field 5 is true.
			FrmSeriesChart.seasonalCheck.doClick();
			assertTrue(FrmSeriesChart.normalizeCheck.isVisible());
			click(chart, "Save");
			assertEquals(l(), ((List) board.rec.get(1)).get(2));
			assertEquals(true, board.rec.get(5));
		});
	}
}
