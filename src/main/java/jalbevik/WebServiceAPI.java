package jalbevik;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;


/**
 * The client of the vendor's data service: plain HTTP GET requests to <server>/datalink/<op>, whose
 * replies are text with one record a line and the fields joined by "!|%" (protocol in README).
 */
public class WebServiceAPI {

	public static String baseURL = "";
	public static String serverAddress = "";
	public static String firstUrl = "";
	public static String secondUrl = "";
	public static String[] heavyLiftingServerIps = new String[0];
	public static String[] normalServiceServerIps = new String[0];
	public static String launchArg = "";
	public static String excelArgument = "";
	public static String userType = "";
	public static String tableName = "";

	private static final String SERVER_FILE = "/files/server";

	// The request base: the first server that answered, else the desktop's server, else the setting.
	static String base() {
		// firstUrl stays "" until getFirstURL finds an answering server.
		if (!firstUrl.equals(""))
			return firstUrl;
		if (!serverAddress.equals(""))
			return "http://" + serverAddress + "/datalink/";
		// The server file is read only while baseURL is still empty.
		if (baseURL.equals(""))
			setbaseURLMain();
		return baseURL;
	}

	/** Sends op with its parameters (name, value, name, value...) and gives the reply, or "Error". */
	static String call(String op, String... params) {
		return get(base(), op, params);
	}

	private static String get(String base, String op, String... params) {
		StringBuilder url = new StringBuilder(base).append(op);
		// Parameters go in name/value pairs, and only values are encoded; an odd last name is
		// dropped, and a null value is sent empty. E.g. ("desc", "kind", "series", "name", "A B")
		// gives base + "desc?kind=series&name=A+B".
		for (int i = 0; i + 1 < params.length; i += 2)
			url.append(i == 0 ? '?' : '&').append(params[i]).append('=')
					.append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], StandardCharsets.UTF_8));
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url.toString()).openConnection();
			// Allows 3 s to connect and 30 s to read; a timeout ends in "Error".
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(30000);
			// Any status but 200 gives "Error" without reading the body.
			if (conn.getResponseCode() != 200)
				return "Error";
			try (InputStream in = conn.getInputStream()) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				in.transferTo(out);
				// Replies are read as UTF-8.
				return out.toString(StandardCharsets.UTF_8);
			}
		} catch (Exception ex) {
			return "Error";
		}
	}

	/** The reply's records, each split on "!|%"; none for an empty reply or "Error". */
	static List<String[]> records(String reply) {
		List<String[]> rows = new ArrayList<String[]>();
		if (reply.equals("Error"))
			return rows;
		// Blank lines are skipped; -1 keeps empty trailing fields, so "A!|%" gives {"A", ""}.
		for (String line : reply.split("\n"))
			if (!line.isEmpty())
				rows.add(line.split("\\!\\|\\%", -1));
		return rows;
	}

	public static void setbaseURLMain() {
		String address = "";
		try {
			// A missing or unreadable file leaves the host empty.
			address = CommonMethods.readFile(CommonMethods.getCurr() + SERVER_FILE);
		} catch (Exception ex) {
		}
		baseURL = "http://" + address + "/datalink/";
	}

	public static void setbaseURLMainForExcel() {
		setbaseURLMain();
	}

	/** The addresses listed on the configured server's page that the url's path names. */
	public static String[] serverips(String url) {
		// Only the last path segment is used, e.g. ".../heavy" asks for "heavy", sent to baseURL
		// rather than base().
		String page = url.substring(url.lastIndexOf('/') + 1);
		List<String> ips = new ArrayList<String>();
		for (String[] row : records(get(baseURL, page)))
			ips.add(row[0].trim());
		return ips.toArray(new String[0]);
	}

	private static String firstAnswering(String[] servers) {
		// Servers are tried in order, and each one that does not answer can cost the 3 s connect
		// timeout.
		for (String server : servers) {
			String url = "http://" + server + "/datalink/";
			// A server counts only when ping returns exactly "ok".
			if (get(url, "ping").equals("ok"))
				return url;
		}
		return "";
	}

	public static void getFirstURL() {
		firstUrl = firstAnswering(heavyLiftingServerIps);
	}

	public static void getFirstURL2() {
		secondUrl = firstAnswering(normalServiceServerIps);
	}

	public static String getUserDirectory() {
		return System.getProperty("user.home");
	}

	/** The stored login's token: Base64 of "username:password", or "" without a stored login. */
	public static String loginToken() {
		// Credentials are loaded on first need; a username still null means no stored login.
		if (SQLiteAPI.username == null)
			SQLiteAPI.getCredentials(null);
		if (SQLiteAPI.username == null)
			return "";
		// E.g. "user:pw" gives "dXNlcjpwdw==".
		return Base64.getEncoder().encodeToString(
				(SQLiteAPI.username + ":" + SQLiteAPI.password).getBytes(StandardCharsets.UTF_8));
	}

	public static String opLogin(String token) {
		return call("login", "token", token);
	}

	/** Logs in and records this machine as the user's last device. */
	public static String opFirstLogin(String token) {
		// The device file is named "<home>/<host name>.dev".
		return call("firstlogin", "token", token, "mac", machineId(), "disk", getUserDirectory() + "/" + machineName() + ".dev");
	}

	/** True when the login's last device is another machine. */
	public static boolean multipleDevices() {
		// A last device that is null or "" never counts as another machine.
		return Desktop.lastmac != null && !Desktop.lastmac.equals("") && !Desktop.lastmac.equals(machineId());
	}

	public static String opISQ(String op, String arg, String token) {
		return call("isq", "op", op, "arg", arg, "token", token);
	}

	// This machine: the address of its first network card, else its host name.
	static String machineId() {
		try {
			for (NetworkInterface nic : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				byte[] mac = nic.getHardwareAddress();
				// Takes the first non-loopback card with a hardware address, in the order the
				// system lists them; six bytes give twelve hex digits, e.g. "001A2B3C4D5E".
				if (mac != null && mac.length > 0 && !nic.isLoopback()) {
					StringBuilder id = new StringBuilder();
					for (byte b : mac)
						id.append(String.format("%02X", b));
					return id.toString();
				}
			}
		} catch (Exception ex) {
		}
		// With no such card, or an error while listing them, the host name is used.
		return machineName();
	}

	private static String machineName() {
		try {
			return InetAddress.getLocalHost().getHostName();
		} catch (Exception ex) {
			// Without a resolvable host name, the text "localhost" is used.
			return "localhost";
		}
	}
}
