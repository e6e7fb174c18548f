/*
 * Runs a local vendor HTTP server and points WebServiceAPI at it, with the user name doubling as
 * the password. Other test classes call startService to switch users; each call replaces the
 * running server. The tests check the login reply format and symbol rename and delete through
 * opISQ.
 */
package jalbevik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import vendor.VendorServer;

/** The client against the vendor stand-in, which the tests start. */
public class ServiceTest {

	/**
	 * Shared across test classes; startService stops the previous server before starting the next.
	 */
	static HttpServer server;

	/** Starts a fresh stand-in and points the client at it, logged in as user with password = user. */
	public static void startService(String user) throws Exception {
		if (server != null)
			server.stop(0);
		// Port 0 lets the system pick a free port, which is read back for the URL.
		server = VendorServer.start(0);
		WebServiceAPI.firstUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/datalink/";
		SQLiteAPI.username = user;
		SQLiteAPI.password = user;
	}

	@BeforeAll
	static void start() throws Exception {
		startService("admin");
	}

	@AfterAll
	static void stop() {
		server.stop(0);
	}

	@Test
	void loginAnswersRecordNullOrError() {
		// Fields are separated by !|%; the limit -1 keeps trailing empty fields, so the count is
		// 11.
		String[] record = WebServiceAPI.opLogin(WebServiceAPI.loginToken()).split("\\!\\|\\%", -1);
		assertEquals(11, record.length);
		assertEquals("Administrator", record[2]);
		// A wrong password is answered with Error, an unknown user with the text null; both
		// credentials are reset at the end for later tests.
		SQLiteAPI.password = "wrong";
		assertEquals("Error", WebServiceAPI.opLogin(WebServiceAPI.loginToken()));
		SQLiteAPI.username = "nobody";
		assertEquals("null", WebServiceAPI.opLogin(WebServiceAPI.loginToken()));
		SQLiteAPI.username = "admin";
		SQLiteAPI.password = "admin";
	}

	@Test
	void renameAndDeleteThroughOpISQ() {
		String token = WebServiceAPI.loginToken();
		// Old and new symbol, joined by @|+.
		assertEquals("Rename completed. 1 records were updated", WebServiceAPI.opISQ("rsymbol", "GOLD@|+AURUM", token));
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) CommonMethods
				.updateTreeModel("hist", "firstlayerpath@|+aurum@|+AND", null, "tms").getRoot();
		DefaultMutableTreeNode leaf = root.getFirstLeaf();
		assertTrue(leaf.toString().startsWith("Metals|Precious|AURUM - "));
		assertFalse(((DefaultMutableTreeNode) leaf.getParent()).isLeaf());
		// Deleting AURUM removes the 154 rows the server holds for it.
		assertEquals("154 records were deleted", WebServiceAPI.opISQ("dsymbol", "AURUM", token));
		// A token built from user:user in Base64 is refused with Error.
		assertEquals("Error", WebServiceAPI.opISQ("dpath", "Metals", java.util.Base64.getEncoder().encodeToString("user:user".getBytes())));
	}
}
