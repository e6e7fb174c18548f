/*
 * Tests the workbook operations against a local service. Before each test, start starts the
 * service and writes its address to files/server. book builds a workbook from short records and
 * also makes it Jalbevik's active workbook and application. Download, upload and internal-table
 * tests call the operation classes directly and read the cells or the service data back. Form
 * tests start a form's main on a thread with run, press its first bottom button with click and
 * read any message box with message. until polls every 100 ms and fails after 20 seconds; the last
 * test blocks System.exit with a security manager so login failures can be checked.
 */
package jalbevik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import excel.ClassFactory;
import excel._Workbook;

class ExcelOperationsTest {

	/**
	 * Add-in path passed as the forms' first argument; the login macro is called by its file name,
	 * jalbevik.xlam.
	 */
	static final String ADDIN = "C:/JalbeVik/jalbevik.xlam";

	@BeforeEach
	void start() throws Exception {
		ServiceTest.startService("admin");
		Files.writeString(Files.createDirectories(Paths.get("files")).resolve("server"), "127.0.0.1:" + ServiceTest.server.getAddress().getPort());
	}

	@AfterAll
	static void stop() throws Exception {
		ServiceTest.server.stop(0);
		Files.deleteIfExists(Paths.get("files/server"));
		Files.deleteIfExists(Paths.get("files/cn"));
	}

	// A workbook file of these records: "|" is a TAB, ";" a new line, "~" a cell of Sheet1.
	static _Workbook book(String records) throws Exception {
		var file = Files.createTempDirectory("ops").resolve("b.txt");
		// "~" is replaced before "|" becomes TAB, so "~B1|GOLD" turns into cell, Sheet1, B1 and
		// GOLD separated by TABs.
		Files.writeString(file, records.replace("~", "cell|Sheet1|").replace('|', '\t').replace(';', '\n'));
		Jalbevik.activeWorkbook = ClassFactory.getActiveObject(file.toString());
		Jalbevik.excelApp = Jalbevik.activeWorkbook.getApplication();
		return Jalbevik.activeWorkbook;
	}

	static void until(BooleanSupplier done) throws Exception {
		// The deadline is checked before each poll, so a condition that is never met fails the
		// test after about 20 seconds instead of hanging.
		for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); Thread.sleep(100))
			assertTrue(System.currentTimeMillis() < end);
	}

	static String message() throws Exception {
		String[] text = new String[1];
		until(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof MsgBox && w.isShowing()) {
					// The text sits in the first child of the content pane's second component; a
					// box without a text area gives "" so the wait still ends, and every showing
					// box is closed.
					Object body = ((Container) ((MsgBox) w).getContentPane().getComponent(1)).getComponent(0);
					text[0] = body instanceof JTextArea ? ((JTextArea) body).getText() : "";
					w.dispose();
				}
			return text[0] != null;
		});
		return text[0];
	}

	/**
	 * The thread is left running; callers join it when they need the form's main to have finished.
	 */
	static Thread run(Runnable main, Supplier<JDialog> form) throws Exception {
		Thread thread = new Thread(main);
		thread.start();
		until(() -> form.get() != null && form.get().isShowing());
		return thread;
	}

	static void click(JDialog form) {
		// invokeLater is used because the click may open a modal message box, which would block an
		// invokeAndWait caller until message disposes it.
		SwingUtilities.invokeLater(() -> ((JButton) ((Container) form.getContentPane().getComponent(2)).getComponent(0)).doClick());
	}

	@Test
	void excelDownloadInCellSheetOrWorkbook() throws Exception {
		_Workbook book = book("sheet|Sheet1;sheet|Sheet2;active|Sheet1|A20|A20;~A1||=getCSeries(B1:C1,B2:C2,\"01-Nov-2024\",\"31-Dec-2024\",true);"
				+ "~B1|GOLD;~C1|SILVER;~A20||=getCCurves(B20,B21,\"15-Mar-2025\",\"Today()\");~B20|BRENTC;"
				+ "cell|Sheet2|A1||=getCSeries(B1,B2,\"01-Dec-2024\",\"31-Dec-2024\",false);cell|Sheet2|B1|WTI");
		// Mode 2 fills only the active cell A20's curves (B23), mode 1 also A1 of the active
		// sheet, and mode 0 also Sheet2, as the null expectations show.
		for (int mode = 2; mode >= 0; mode--) {
			Jalbevik.uploadMode = mode;
			ExcelDownload.init();
			ExcelDownload.main(null);
			assertEquals("88.41", book.getRange("B23").getValue2());
			assertEquals(mode < 2 ? "2024-12-27" : null, book.getRange("A4").getValue2());
			assertEquals(mode < 2 ? "25.45" : null, book.getRange("C4").getValue2());
			assertEquals(mode < 1 ? "2024-12-06" : null, book.getRange("Sheet2!A4").getValue2());
		}
		// Moving the start to 01-Dec-2024 fills fewer rows, and the rows left from the wider
		// November range are cleared.
		book.getRange("A1").setFormula("=getCSeries(B1:C1,B2:C2,\"01-Dec-2024\",\"31-Dec-2024\",true)");
		ExcelDownload.init();
		ExcelDownload.main(null);
		assertEquals("2024-12-06", book.getRange("A7").getValue2());
		assertNull(book.getRange("A8").getValue2());
		assertNull(book.getRange("C12").getValue2());
	}

	@Test
	void excelDownloadComputesEquations() throws Exception {
		_Workbook book = book("sheet|Sheet1;active|Sheet1|A1|A1;~A1||=getCSeries(B1:C1,B2:C2,\"27-Dec-2024\",\"03-Jan-2025\",false);"
				+ "~B1|BRENT-WTI;~C1|GOLD/10");
		Jalbevik.uploadMode = 2;
		ExcelDownload.init();
		ExcelDownload.main(null);
		// BRENT 87.77 and 89.56, WTI 73.93 and 73.40, GOLD 1960.60 and 1981.30 in vendor-data.txt
		assertEquals("13.84", book.getRange("B4").getValue2());
		assertEquals("196.06", book.getRange("C4").getValue2());
		assertEquals("2025-01-03", book.getRange("A5").getValue2());
		assertEquals("16.16", book.getRange("B5").getValue2());
		assertEquals("198.13", book.getRange("C5").getValue2());
	}

	@Test
	void excelUploadSkipsDownloadedData() throws Exception {
		// Column B falls under A1's getCSeries formula and counts as downloaded data, so only
		// NEWA, with its dates in column D, is stored under Sheet1.
		book("sheet|Sheet1;~A1||=getCSeries(B1,B2,\"01-Dec-2024\",\"Today()\",true);~B1|GOLD;~B3|Gold spot;~A4|2024-12-27;~B4|1;"
				+ "~E1|NEWA;~D2|02-Jan-2025;~E2|5;~D3|2025-01-03;~E3|6");
		Jalbevik.uploadMode = 0;
		ExcelUpload.init();
		ExcelUpload.main(null);
		List<String[]> tree = WebServiceOps.getOpTree("series", "Sheet1", "", "AND");
		assertEquals(1, tree.size());
		assertTrue(tree.get(0)[0].startsWith("Sheet1|NEWA - "));
		assertEquals("2025-01-03", WebServiceOps.getOpValues("NEWA", "", "").get(1)[0]);
	}

	@Test
	void insertInternalStoresTheTableOnceAndDownloadsIt() throws Exception {
		_Workbook book = book("sheet|Sheet1;active|Sheet1|B2|B2:C4;~C2|INTX;~B3|02-Jan-2025;~C3|1.5;~B4|03-Jan-2025;~C4|2.5;"
				+ "~E1||=getCSeries(F1:G1,F2:G2,\"01-Jan-2025\",\"03-Jan-2025\",false);~F1|GOLD;~G1|INTX");
		// Uploading the same table twice stores it once: deleting INTX below removes 2 records,
		// one per date row.
		for (int i = 0; i < 2; i++)
			ExcelAPI.uploadInternal(new String[] { ADDIN, book.getFullName() });
		assertEquals("Sheet1", SQLiteAPI.getInternalSymbols("series", "INTX", "AND").get(0)[0]);
		Jalbevik.uploadMode = 0;
		ExcelDownload.init();
		ExcelDownload.main(null);
		assertEquals("2025-01-02", book.getRange("E4").getValue2());
		assertEquals("1.5", book.getRange("G4").getValue2());
		assertEquals("1981.30", book.getRange("F5").getValue2());
		assertEquals("2.5", book.getRange("G5").getValue2());
		assertEquals("2 records were deleted", SQLiteAPI.deletePath("symbol", "INTX"));
	}

	@Test
	void excelLoginRunsTheAddinMacro() throws Exception {
		_Workbook book = book("sheet|Sheet1");
		// excelArgument becomes the macro's last argument, which the call writes into the workbook
		// file.
		WebServiceAPI.excelArgument = "7";
		new ExcelAPI().callExcelLoginStatusMacro(book.getFullName(), ADDIN, "User");
		assertTrue(Files.readString(Paths.get(book.getFullName())).contains("macro\tjalbevik.xlam!LoginStatus\tUser\t7\n"));
	}

	@Test
	void frmUploadUnderThePickedFolder() throws Exception {
		book("sheet|Sheet1;~B1|UPX;~A2|2025-01-02;~B2|9");
		run(() -> FrmUpload.main(new String[] { ADDIN, "b", "t", "", "0:0" }), () -> FrmUpload.dialog);
		// Row 0 is the Agriculture folder that the uploaded symbol is placed under.
		SwingUtilities.invokeAndWait(() -> FrmUpload.tree.setSelectionRow(0));
		click(FrmUpload.dialog);
		message();
		assertTrue(WebServiceOps.getOpTree("series", "Agriculture", "", "AND").stream().anyMatch(r -> r[0].startsWith("Agriculture|UPX - ")));
	}

	@Test
	void frmRTDWritesTheLatestValue() throws Exception {
		_Workbook book = book("sheet|Sheet1;active|Sheet1|B2|B2");
		run(() -> FrmRTD.main(new String[] { ADDIN, "b", "t", "false", "", "0:0" }), () -> FrmRTD.dialog);
		SwingUtilities.invokeAndWait(() -> {
			// Loads the tree for WTI and double-clicks its last leaf, which writes the symbol in
			// the active cell B2 and its latest value beside it in C2.
			FrmRTD.tree.setModel(CommonMethods.updateTreeModel("hist", "firstlayerpath@|+WTI@|+AND", null, ""));
			FrmRTD.tree.setSelectionPath(new TreePath(((DefaultMutableTreeNode) FrmRTD.tree.getModel().getRoot()).getLastLeaf().getPath()));
			FrmRTD.tree.dispatchEvent(new MouseEvent(FrmRTD.tree, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false));
		});
		List<String[]> values = WebServiceOps.getOpValues("WTI", "", "");
		// Waits until C2 equals the second field of WTI's last stored value.
		until(() -> values.get(values.size() - 1)[1].equals(book.getRange("C2").getValue2()));
		assertEquals("WTI", book.getRange("B2").getValue2());
		SwingUtilities.invokeAndWait(FrmRTD.dialog::dispose);
	}

	@Test
	void frmUsersAndPermissionsSetsTypeAndSettings() throws Exception {
		Desktop.usertype = "Administrator";
		FrmUsersAndPermissions.local_db = "";
		Thread form = run(() -> FrmUsersAndPermissions.main(new String[] { ADDIN, "b", "", "0:0" }), () -> FrmUsersAndPermissions.dialog);
		SwingUtilities.invokeAndWait(() -> {
			// Row 2 becomes Super User; fields 2 and 5 are saved to the local settings, and the
			// password is stored encoded, as the decode below shows.
			FrmUsersAndPermissions.users.setValueAt("Super User", 2, 1);
			FrmUsersAndPermissions.fields[2].setText("6543");
			FrmUsersAndPermissions.fields[5].setText("pw");
		});
		click(FrmUsersAndPermissions.dialog);
		form.join(20000);
		assertEquals("user!Super User", String.join("!", WebServiceOps.getOpUsers().get(2)));
		assertEquals("6543", SQLiteAPI.getOpDBSettingsFromLocal()[2]);
		assertEquals("pw", CommonMethods.decode(SQLiteAPI.getOpDBSettingsFromLocal()[5]));
		Desktop.usertype = "User";
		// For a User the type column is no longer editable.
		assertFalse(FrmUsersAndPermissions.users.isCellEditable(2, 1));
	}

	@Test
	@SuppressWarnings("removal")
	void loginNullErrorAndAnotherDevice() throws Exception {
		_Workbook book = book("sheet|Sheet1;~A1||=getCSeries(B1,B2,\"01-Dec-2024\",\"Today()\",true);~B1|GOLD");
		Files.writeString(Paths.get("files/cn"), "0");
		String[] download = { "ExcelDownload", ADDIN, book.getFullName(), "t", "false", "", "0:0" };
		// Every permission is allowed, but System.exit throws, so the exits in Jalbevik.main do
		// not end the test JVM.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission p) {}

			public void checkExit(int status) {
				throw new SecurityException("exit");
			}
		});
		try {
			// An unknown user and a wrong password for admin both give the same Please Login. box.
			for (String user : new String[] { "nobody", "admin" }) {
				SQLiteAPI.username = user;
				SQLiteAPI.password = "wrong";
				new Thread(() -> Jalbevik.main(download)).start();
				assertEquals("Please Login.", message());
			}
			// The users form still opens with a wrong password.
			SQLiteAPI.password = "wrong";
			FrmUsersAndPermissions.dialog = null;
			run(() -> Jalbevik.main(new String[] { "FrmUsersAndPermissions", ADDIN, book.getFullName(), "", "0:0" }), () -> FrmUsersAndPermissions.dialog);
			SwingUtilities.invokeAndWait(FrmUsersAndPermissions.dialog::dispose);
			// Starts the service again and rewrites files/server before the next login.
			start();
			// Registers the current login token on another device, so the next download is refused
			// with the other-device message.
			WebServiceAPI.call("firstlogin", "token", WebServiceAPI.loginToken(), "mac", "OTHER", "disk", "");
			new Thread(() -> Jalbevik.main(download)).start();
			assertTrue(message().contains("logged in in another desktop device"));
		} finally {
			System.setSecurityManager(null);
		}
		// None of the refused downloads wrote data under the formula.
		assertNull(book.getRange("A4").getValue2());
	}
}
