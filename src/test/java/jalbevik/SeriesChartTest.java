package jalbevik;

import static jalbevik.DesktopTest.l;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The series editor on charts of the desktop's dashboard 1. */
class SeriesChartTest {

	@BeforeAll
	static void start() throws Exception {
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
			CommonMethods.setLookFeel("Metal");
		});
	}

	// A chart of BRENT and WTI (WTI with a curve date when given), coloured red and blue, on dashboard 1.
	static DashBoard board(boolean seasonal, String curveDate) {
		Desktop.setChart(1, -1, "Series", new Vector(l(l(l("BRENT", "Brent", "", ""), l("WTI", "WTI", "", curveDate)),
				null, l(l(Color.RED), l(Color.BLUE)), l(), l(), l(l("0", "0")), l(l(), l()), null)), "01-Jan-2025",
				"Today()", "Oil", seasonal, false, 1, 12, 0, true);
		List<DashBoard> charts = Desktop.charts(1);
		return charts.get(charts.size() - 1);
	}

	static FrmSeriesChart editor(DashBoard board) {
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
		SwingUtilities.invokeLater(() -> Desktop.editChart(board));
		JDialog dialog = null;
		for (int i = 0; i < 100 && dialog == null; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane() instanceof FrmSeriesChartFrame)
					dialog = (JDialog) w;
		}
		JDialog shown = dialog;
		SwingUtilities.invokeAndWait(() -> {
			FrmSeriesChart.seriesTable.setRowSelectionInterval(0, 0);
			((FrmSeriesChart) shown.getContentPane().getComponent(1)).removeSymbolsItem.doClick();
			click(shown, "Save");
		});
		for (int i = 0; i < 100 && shown.isDisplayable(); i++)
			Thread.sleep(50);
		assertFalse(shown.isDisplayable());
		assertEquals(l(l("WTI", "WTI", "", "")), ((List) board.rec.get(1)).get(0));
	}

	@Test
	void closingTheEditorRestoresMetal() throws Exception {
		JDialog dialog = new JDialog();
		SwingUtilities.invokeAndWait(() -> {
			dialog.setContentPane(new FrmSeriesChartFrame(dialog, 1, -1, FrmSeriesChartFrame.newChart()));
			dialog.addNotify();
			assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
			click(dialog, "Cancel");
		});
		SwingUtilities.invokeAndWait(() -> assertEquals("Metal", UIManager.getLookAndFeel().getName()));
	}

	@Test
	void changeSeasonalSetsDefaultsOnlyForTheFirstSeries() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			new FrmSeriesChartFrame(new JDialog(), 1, -1, FrmSeriesChartFrame.newChart());
			FrmSeriesChart.addEquation(-1, "GOLD", "Gold spot", "Gold spot", "");
			FrmSeriesChart.changeSeasonal("Metals|Precious|GOLD - Gold spot", 3, 5);
			assertEquals(l("Today()-180", false, 2, 4, "Gold spot"), l(FrmSeriesChart.startDateField.getText(),
					FrmSeriesChart.seasonalCheck.isSelected(), FrmSeriesChart.startMonthCombo.getSelectedIndex(),
					FrmSeriesChart.endMonthCombo.getSelectedIndex(), FrmSeriesChart.chartTitleField.getText()));
			FrmSeriesChart.changeSeasonal("Gas|Contract 1", 13, 12);
			assertEquals(l("Today()-1825", true, true, 12, 23), l(FrmSeriesChart.startDateField.getText(),
					FrmSeriesChart.seasonalCheck.isSelected(), FrmSeriesChart.linesCombo.isVisible(),
					FrmSeriesChart.startMonthCombo.getSelectedIndex(), FrmSeriesChart.endMonthCombo.getSelectedIndex()));
			FrmSeriesChart.addEquation(-1, "SILVER", "Silver spot", "Silver spot", "");
			FrmSeriesChart.changeSeasonal("SILVER", 1, 12);
			assertEquals(l("Today()-1825", true), l(FrmSeriesChart.startDateField.getText(),
					FrmSeriesChart.seasonalCheck.isSelected()));
		});
	}

	@Test
	void curveDateColumnShowsOnlyWhenASeriesHasACurveDate() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			editor(board(false, ""));
			assertEquals(2, FrmSeriesChart.seriesTable.getColumnCount());
			FrmSeriesChart.addEquation(-1, "BRENTC", "Brent curve", "", "31-Jan-2026");
			assertEquals(3, FrmSeriesChart.seriesTable.getColumnCount());
			editor(board(false, "31-Jan-2026"));
			assertEquals("31-Jan-2026", FrmSeriesChart.seriesTable.getValueAt(1, 2));
		});
	}

	@Test
	void coloursAreResetWhenSeasonalChanges() throws Exception {
		DashBoard board = board(false, "");
		SwingUtilities.invokeAndWait(() -> {
			click(editor(board), "Save");
			assertEquals(l(l(Color.RED), l(Color.BLUE)), ((List) board.rec.get(1)).get(2));
			FrmSeriesChart chart = editor(board);
			FrmSeriesChart.seasonalCheck.doClick();
			assertTrue(FrmSeriesChart.normalizeCheck.isVisible());
			click(chart, "Save");
			assertEquals(l(), ((List) board.rec.get(1)).get(2));
			assertEquals(true, board.rec.get(5));
		});
	}
}
