/*
 * Tests the download form and its helpers on workbook files written as tab-separated records and
 * opened with ClassFactory.getActiveObject. The first test runs FrmDownload.main on its own
 * thread, waits for the dialog, adds an equation and saves, then checks the rewritten formula and
 * the new symbol cells. The other tests call the static saveFormula, showTreePopup, deletePaths
 * and the tree filter directly on a fresh FrmDownload. They set the static dialog, table, curve
 * and tree fields they need and reset curve, language and user type afterwards. The service stays
 * up between tests; stop shuts it down and removes files/server.
 */
package jalbevik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

import excel.ClassFactory;
import excel._Workbook;

class DownloadTest {

	@AfterAll
	static void stop() throws Exception {
		ServiceTest.server.stop(0);
		Files.delete(Paths.get("files/server"));
	}

	/**
	 * Writes a fresh workbook in its own temp directory with the given formula in A1, GOLD in B1
	 * and Gold spot in B3, then opens it.
	 */
	private static _Workbook book(String name, String formula) throws Exception {
		Path file = Files.createTempDirectory("dl").resolve(name);
		Files.writeString(file, "sheet\tSheet1\nactive\tSheet1\tA1\tA1\ncell\tSheet1\tA1\t\t" + formula
				+ "\ncell\tSheet1\tB1\tGOLD\t\ncell\tSheet1\tB3\tGold spot\t\n");
		return ClassFactory.getActiveObject(file.toString());
	}

	@Test
	void formFilledFromCellSavesFormulaAndSymbols() throws Exception {
		ServiceTest.startService("admin");
		Files.createDirectories(Paths.get("files"));
		// files/server points the client at the local service's port.
		Files.writeString(Paths.get("files/server"), "127.0.0.1:" + ServiceTest.server.getAddress().getPort());
		_Workbook book = book("a.txt", "=getCSeries(B1:B1,B2:B2,\"01-Feb-2025\",\"Today()\",TRUE)");
		// main blocks until the form closes, so it runs on its own thread while the test polls for
		// the dialog.
		Thread form = new Thread(() -> FrmDownload.main(new String[] { "addin", book.getFullName(), "a", "false", "", "0:0" }));
		form.start();
		while (FrmDownload.dialog == null || !FrmDownload.dialog.isShowing())
			Thread.sleep(100);
		SwingUtilities.invokeAndWait(() -> {
			assertEquals("GOLD", FrmDownload.table.getValueAt(0, 0));
			assertEquals("Gold spot", FrmDownload.table.getValueAt(0, 1));
			// Adding BRENT-WTI widens the ranges from B1:B1 to B1:C1, so saving writes the symbol
			// to C1 and its description to C3; the last argument comes back as lowercase true.
			FrmDownload.addEquation(-1, "BRENT-WTI", "Spread");
			((JButton) ((JPanel) FrmDownload.bottompanel.getComponent(0)).getComponent(0)).doClick();
		});
		// Saving closes the form, so main's thread should finish within 20 seconds.
		form.join(20000);
		assertFalse(form.isAlive());
		assertEquals("=getCSeries(B1:C1,B2:C2,\"01-Feb-2025\",\"Today()\",true)", book.getRange("A1").getFormula());
		assertEquals("BRENT-WTI", book.getRange("C1").getValue2());
		assertEquals("Spread", book.getRange("C3").getValue2());
	}

	@Test
	void saveWritesCurveOrSeriesFormulaAndNothingForAnEmptyTable() throws Exception {
		FrmDownload download = new FrmDownload();
		FrmDownload.table = new DownloadSymbolTable(download, 0, 3);
		_Workbook book = book("b.txt", "old");
		Jalbevik.excelApp = book.getApplication();
		FrmDownload.curve = false;
		// With a table of no rows, saveFormula leaves A1's old content as it is.
		FrmDownload.saveFormula(download);
		assertEquals("old", book.getRange("A1").getFormula());
		FrmDownload.addEquation(-1, "WTI", "W");
		download.dtfld1.setText("01-Jan-2025");
		download.dtfld2.setText("Today()");
		FrmDownload.saveFormula(download);
		// With one symbol the formula refers to the single cells B1 and B2 rather than ranges.
		assertEquals("=getCSeries(B1,B2,\"01-Jan-2025\",\"Today()\",false)", book.getRange("A1").getFormula());
		FrmDownload.curve = true;
		download.dtfld1.setText("Latest()");
		FrmDownload.saveFormula(download);
		// In curve mode the formula becomes getCCurves, which has no trailing flag.
		assertEquals("=getCCurves(B1,B2,\"Latest()\",\"Today()\")", book.getRange("A1").getFormula());
		FrmDownload.curve = false;
		// A workbook that refuses every write: after the tries the reason is shown and the form stays open
		Path file = Paths.get(book.getFullName());
		Files.delete(file);
		Files.delete(file.getParent());
		FrmDownload.dialog = new JDialog();
		FrmDownload.dialog.pack();
		String[] reply = new String[1];
		// MenuTest.act runs SaveAction and its callback reads the text area of the message box
		// that appears.
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> MenuTest.act(new SaveAction(download),
				(Consumer<Window>) box -> reply[0] = MenuTest.find(box, JTextArea.class).getText()));
		assertTrue(reply[0].startsWith("cannot write workbook"));
		assertTrue(FrmDownload.dialog.isDisplayable());
		FrmDownload.dialog.dispose();
	}

	@Test
	void renameAndDeleteEnabledForAdministratorsOnly() throws Exception {
		FrmDownload download = new FrmDownload();
		SwingUtilities.invokeAndWait(() -> {
			download.tree = new DownloadSeriesTree(download);
			DefaultMutableTreeNode root = CommonMethods.treeRoot();
			CommonMethods.addTreeRows(root, "", Arrays.asList(new String[] { "Oil", "0" }, new String[] { "Oil|WTI - W", "1" }));
			download.tree.setModel(new DefaultTreeModel(root));
			download.tree.setSelectionPath(new TreePath(root.getFirstLeaf().getPath()));
			JFrame frame = new JFrame();
			frame.add(download.tree);
			frame.pack();
			frame.setVisible(true);
			// A right-click at 1,1 with the popup-trigger flag set.
			MouseEvent click = new MouseEvent(download.tree, MouseEvent.MOUSE_CLICKED, 0, InputEvent.BUTTON3_DOWN_MASK, 1, 1, 1, true, MouseEvent.BUTTON3);
			for (String type : new String[] { "User", "Super User" }) {
				Desktop.usertype = type;
				// For each user type the popup is built and hidden again; mi11 and mi12 are
				// enabled only for types other than User.
				FrmDownload.showTreePopup(download, click);
				download.menu2.setVisible(false);
				assertEquals(!type.equals("User"), download.mi11.isEnabled());
				assertEquals(!type.equals("User"), download.mi12.isEnabled());
			}
			frame.dispose();
			// Resets the shared user type for the other tests.
			Desktop.usertype = "";
		});
	}

	@Test
	void deletingALeafKeepsItsFolderAndTheOtherChildren() throws Exception {
		ServiceTest.startService("admin");
		FrmDownload download = new FrmDownload();
		FrmDownload.dialog = new JDialog();
		FrmDownload.curve = true;
		DefaultMutableTreeNode root = CommonMethods.treeRoot();
		CommonMethods.addTreeRows(root, "", Arrays.asList(new String[] { "Energy", "0" }, new String[] { "Energy|Curves", "0" },
				new String[] { "Energy|Curves|Gas", "0" }, new String[] { "Energy|Curves|BRENTC - B", "1" }, new String[] { "Energy|Curves|WTIC - W", "1" }));
		DefaultMutableTreeNode curves = (DefaultMutableTreeNode) root.getFirstChild().getChildAt(0);
		download.tree = new DownloadSeriesTree(download);
		download.tree.setModel(new DefaultTreeModel(root));
		// Selects WTIC, the last leaf under Energy|Curves.
		download.tree.setSelectionPath(new TreePath(((DefaultMutableTreeNode) curves.getLastChild()).getPath()));
		String[] reply = new String[1];
		// Yes to the question, then the reply box
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> MenuTest.act(e -> FrmDownload.deletePaths(download), "",
				(Consumer<Window>) box -> reply[0] = MenuTest.find(box, JTextArea.class).getText()));
		// The reply text is shown as the service returns it; only the WTIC leaf goes, Gas and
		// BRENTC stay, and Curves keeps its place under Energy.
		assertEquals("288 records were deleted", reply[0]);
		assertEquals("[Energy|Curves|Gas, Energy|Curves|BRENTC - B]", Collections.list(curves.children()).toString());
		assertEquals(root, curves.getParent().getParent());
		// In German the reply holds the German phrase, and the stored trees are written again
		FoundationTest.german("records were deleted", "Datensätze gelöscht");
		// files/tmc starts as "old", so finding Energy in it afterwards shows the stored tree was
		// rewritten.
		Files.writeString(Paths.get("files/tmc"), "old");
		Jalbevik.lang = "de";
		download.tree.setSelectionPath(new TreePath(((DefaultMutableTreeNode) curves.getLastChild()).getPath()));
		try {
			assertTimeoutPreemptively(Duration.ofSeconds(10), () -> MenuTest.act(e -> FrmDownload.deletePaths(download), "",
					(Consumer<Window>) box -> reply[0] = MenuTest.find(box, JTextArea.class).getText()));
		} finally {
			// The finally restores language and curve mode even if the dialog times out.
			Jalbevik.lang = "en";
			FrmDownload.curve = false;
		}
		assertTrue(reply[0].endsWith(" Datensätze gelöscht"));
		assertEquals("[Energy|Curves|Gas]", Collections.list(curves.children()).toString());
		assertTrue(Files.readString(Paths.get("files/tmc")).contains("Energy"));
	}

	@Test
	void filterKeepsParentsAndMatchesAllOrAnyWordInAnyCase() throws Exception {
		JTree tree = new JTree(CommonMethods.treeRoot());
		CommonMethods.addTreeRows((DefaultMutableTreeNode) tree.getModel().getRoot(), "", Arrays.asList(new String[] { "Oil", "0" },
				new String[] { "Oil|BRENT - Brent crude", "1" }, new String[] { "Oil|WTI - WTI crude", "1" }, new String[] { "Gas", "0" }));
		tree.setRootVisible(false);
		// A node matches a word when its lowercase text contains it.
		TreeFilterDecorator filter = TreeFilterDecorator.decorate(tree, (o, s) -> o.toString().toLowerCase().contains(s));
		filter.getFilterCombo().addItem("AND");
		filter.getFilterCombo().addItem("OR");
		filter.getFilterField().setText("BRENT Crude");
		// Oil, its BRENT leaf, and Gas (no children loaded yet)
		assertEquals(3, tree.getRowCount());
		assertEquals("Oil|BRENT - Brent crude", tree.getPathForRow(1).getLastPathComponent().toString());
		// Index 1 is OR: a leaf matching either word is kept, so WTI crude comes back on "crude"
		// and the row count rises to four.
		filter.getFilterCombo().setSelectedIndex(1);
		assertEquals(4, tree.getRowCount());
		// Clearing the text restores the full tree of Oil and Gas under the root.
		filter.getFilterField().setText("");
		assertEquals(2, tree.getModel().getChildCount(tree.getModel().getRoot()));
	}
}
