/*
 * Drives the Create Chart form end to end. start brings up the desktop if no other test has, then
 * starts the service and an MQProxy on a free port. It writes a one-sheet workbook whose A1 holds
 * a getCSeries formula, opens the form on it and points the form's dashboard combo at the last
 * dashboard. The tests share the form's static fields and the index in last, so each test resets
 * the symbol table before filling it. create presses the form's first bottom button, takes the
 * newest chart of that dashboard, closes its window and returns the chart's record for checking.
 */
package jalbevik;

import static jalbevik.DesktopTest.l;
import static jalbevik.FrmCreateChart.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Container;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The Create Chart form on a workbook with a getCSeries formula, sending to an MQProxy of the desktop. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class CreateChartTest {

	/**
	 * Index of the dashboard picked in the form, the last one the desktop menu lists; create looks
	 * up the new chart under it.
	 */
	static int last;

	@BeforeAll
	static void start() throws Exception {
		if (Desktop.menu == null)
			DesktopTest.start();
		ServiceTest.startService("admin");
		// Port 0 makes the system choose a free port; the socket closes at the end of the block,
		// so MQProxy can bind the number written to files/mqport.
		try (ServerSocket s = new ServerSocket(0)) {
			Files.write(Paths.get("files/mqport"), String.valueOf(s.getLocalPort()).getBytes());
		}
		new MQProxy().start();
		Path book = Files.createTempDirectory("cc").resolve("c.txt");
		Files.writeString(book, "sheet\tSheet1\nactive\tSheet1\tA1\tA1\ncell\tSheet1\tA1\t\t=getCSeries(B1:C1,B2:C2,\"01-Feb-2025\",\"Today()\",FALSE)\n"
				+ "cell\tSheet1\tB1\tGOLD\t\ncell\tSheet1\tC1\tSILVER\t\ncell\tSheet1\tB3\tGold spot\t\ncell\tSheet1\tC3\tSilver spot\t\n");
		// Gives the proxy half a second to start listening before the form sends to it.
		Thread.sleep(500);
		// The form reads its initial symbols and dates from the workbook named in the second
		// argument.
		FrmCreateChart.main(new String[] { "addin", book.toString(), "c", "false", "", "0:0" });
		last = Desktop.menu.dashboards.size() - 1;
		// Dashboard and title of the form's top left panel.
		Container top = (Container) ((Container) mainPanel.getComponent(0)).getComponent(0);
		// Index 1 of the top panel is the dashboard combo, so new charts land in dashboard last.
		SwingUtilities.invokeAndWait(() -> ((JComboBox) top.getComponent(1)).setSelectedIndex(last));
	}

	@AfterAll
	static void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> mainDialog.dispose());
	}

	// Creates the chart and gives its record, closing its window.
	static Vector create() throws Exception {
		// invokeAndWait returns only after the click handler has run, so the new chart is already
		// listed by Desktop.charts on the next line.
		SwingUtilities.invokeAndWait(() -> ((JButton) ((Container) bottomPanel.getComponent(0)).getComponent(0)).doClick());
		List<DashBoard> charts = Desktop.charts(last);
		DashBoard b = charts.get(charts.size() - 1);
		// The double-click release on the title label closes the chart window so no windows pile
		// up; the record stays readable afterwards.
		SwingUtilities.invokeAndWait(() -> DesktopTest.click(b.title.label, 1, 2));
		return b.rec;
	}

	@Test
	@Order(1)
	void createAddsTheFormulasSeriesWithTheTitleToTheChosenDashboard() throws Exception {
		chartTitleField.setText("Metals");
		Vector rec = create();
		// Element 1 of the record is the series list; its first entry has one row per symbol of
		// symbol, description and two empty strings, with descriptions taken from row 3 of the
		// workbook.
		assertEquals(l(l("GOLD", "Gold spot", "", ""), l("SILVER", "Silver spot", "", "")), ((Vector) rec.get(1)).get(0));
		// Elements 2 to 5 are the formula's two date arguments, the typed title and a false flag.
		assertEquals(l("01-Feb-2025", "Today()", "Metals", false), rec.subList(2, 6));
	}

	@Test
	void changeSeasonalSetsDatesAndMonthsForTheFirstRowOnly() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			DefaultTableModel model = (DefaultTableModel) table.getModel();
			model.setRowCount(1);
			// Each case is the path and two numbers passed in, then the expected start date,
			// seasonal flag (also the line combo's visibility) and x-axis start and end indexes;
			// the first, "Month 1" with 13 and 12, expects 01-Jan-2013, seasonal on and axis 12 to
			// 23.
			Object[][] cases = { { "Oil|BRENT Month 1", 13, 12, "01-Jan-2013", true, 12, 23 },
					{ "Oil|BRENT Contract", 2, 11, "01-Jan-2013", true, 1, 10 }, { "Metals|GOLD - Gold spot", 3, 12, "Today()-180", false, 2, 11 } };
			for (Object[] c : cases) {
				changeSeasonal((String) c[0], (Integer) c[1], (Integer) c[2]);
				assertEquals(l(c[3], c[4], c[4], c[5], c[6]), l(startDateField.getText(), seasonalBox.isSelected(),
						showLinesCombo.isVisible(), xAxisStartCombo.getSelectedIndex(), xAxisEndCombo.getSelectedIndex()));
			}
			// With two table rows the same call as the first case leaves the box unticked, so
			// seasonal mode follows only a single row.
			model.setRowCount(2);
			changeSeasonal("Oil|BRENT Month 1", 13, 12);
			assertEquals(false, seasonalBox.isSelected());
		});
	}

	@Test
	void curveDateColumnShowsOnceAnEditedRowHasACurveDate() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			((DefaultTableModel) table.getModel()).setRowCount(0);
			chartTitleField.setText("");
			// The first equation also fills the empty title with its description; the second
			// leaves the title as it is.
			addEquation(-1, "BRENTC", "Brent curve", "Brent curve", "Latest()");
			addEquation(-1, "WTIC", "WTI curve", "WTI curve", "Latest()");
			assertEquals(l(2, "Brent curve"), l(table.getColumnCount(), chartTitleField.getText()));
			for (int row = 0; row < 2; row++) {
				table.setRowSelectionInterval(row, row);
				// Opening the formula builder for each row and accepting it with its default
				// button gives the rows a curve date, which adds the third column.
				new EditFormulaAction(null).actionPerformed(null);
				formulaBuilderFrame.getRootPane().getDefaultButton().doClick();
			}
			assertEquals(l(3, "Curve Date", "Latest()"),
					l(table.getColumnCount(), table.getColumnModel().getColumn(2).getHeaderValue(), table.getValueAt(1, 2)));
		});
	}

	@Test
	void seasonalChartSendsItsMonthsLinesAndNoThicknessOrStyle() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			((DefaultTableModel) table.getModel()).setRowCount(0);
			addEquation(-1, "GOLD", "Gold spot", "", "");
			seasonalBox.setSelected(true);
			xAxisStartCombo.setSelectedIndex(12);
			xAxisEndCombo.setSelectedIndex(23);
			showLinesCombo.setSelectedIndex(3);
			normalizeBox.setSelected(true);
		});
		Vector rec = create();
		// Elements 5 and 6 are the two ticked flags, then the axis start and end as combo index
		// plus one (12 gives 13, 23 gives 24), then show-lines index 3.
		assertEquals(l(true, true, 13, 24, 3), rec.subList(5, 10));
		// Positions 3 and 4 of the series list, the thickness and style lists, stay empty for this
		// seasonal chart.
		assertEquals(l(l(), l()), ((Vector) rec.get(1)).subList(3, 5));
		// The form's fields are shared static state, so seasonal mode is switched off for the
		// tests that follow.
		seasonalBox.setSelected(false);
	}
}
