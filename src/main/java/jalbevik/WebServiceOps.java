package jalbevik;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/** The vendor service's data requests (protocol in README). */
public class WebServiceOps {

	// "series@|+NAME" or "curve@|+NAME" as {kind, name}.
	private static String[] kindAndName(String key) {
		// "series@|+GAS" gives {"series", "GAS"}; a key without the separator is taken as a series
		// name.
		String[] parts = key.split("@\\|\\+", -1);
		return parts.length > 1 ? parts : new String[] { "series", key };
	}

	public static String getOpDesc(String mode, String query) {
		String[] key = kindAndName(query);
		String reply = WebServiceAPI.call("desc", "kind", key[0], "name", key[1]);
		// A failed call gives "", as does a blank reply.
		return reply.equals("Error") ? "" : reply.trim();
	}

	public static String getOpDetails(String key) {
		String[] kindName = kindAndName(key);
		// Gives the raw reply, "Error" included.
		return WebServiceAPI.call("details", "kind", kindName[0], "name", kindName[1]);
	}

	/** Rows of [group path, group id] of the user's company. */
	public static String[][] getOpUserDashBoardGroup() {
		return WebServiceAPI.records(WebServiceAPI.call("groups", "token", WebServiceAPI.loginToken()))
				.toArray(new String[0][]);
	}

	/** [local link, "t" or "f"], both null when the service does not answer. */
	public static String[] getOpLocalLinkAndLock(String companyid) {
		List<String[]> rows = WebServiceAPI.records(WebServiceAPI.call("locallink", "companyid", companyid));
		// Only the first record is read, and it must hold at least two fields.
		return rows.isEmpty() ? new String[2] : new String[] { rows.get(0)[0], rows.get(0)[1] };
	}

	// A form's date ("dd-MMM-yyyy") as the service's yyyy-MM-dd; "" (open) for "Today()" or another text.
	static String isoDate(String date) {
		try {
			// Month names are parsed in English whatever the default locale.
			return new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).parse(date));
		} catch (Exception ex) {
			return "";
		}
	}

	/** Rows of [yyyy-MM-dd, value] of the symbol between the form's dates start and end; the internal store's own series from it. */
	static List<String[]> getOpValues(String symbol, String start, String end) {
		// A non-null list from the internal store is used even when empty; only null falls through
		// to the service.
		List<String[]> internal = SQLiteAPI.getInternalValues(symbol, isoDate(start), isoDate(end));
		return internal != null ? internal : WebServiceAPI.records(WebServiceAPI.call("values", "symbol", symbol, "start", isoDate(start), "end", isoDate(end)));
	}

	/** Rows of [contract month, value] of the curve at its last date up to the form's date. */
	static List<String[]> getOpCurve(String symbol, String date) {
		return WebServiceAPI.records(WebServiceAPI.call("curve", "symbol", symbol, "date", isoDate(date)));
	}

	/** Rows of [formula, equation, description, id] of the saved formulas holding the words. */
	static List<String[]> getOpFormulas(String search, String op) {
		return WebServiceAPI.records(WebServiceAPI.call("formulas", "search", search, "op", op));
	}

	/** Rows of [key, "1" for a leaf or "0"] of the series or curve tree (protocol in README). */
	static List<String[]> getOpTree(String kind, String path, String search, String op) {
		return WebServiceAPI.records(WebServiceAPI.call("tree", "kind", kind, "path", path, "search", search, "op", op));
	}

	/** Adds the values ("yyyy-MM-dd=value;...") to the series symbol, made under the folder path when missing. */
	static String opUpload(String path, String symbol, String values) {
		// The token comes from the stored login, and "" is sent when there is none, as in the
		// calls below.
		return WebServiceAPI.call("upload", "token", WebServiceAPI.loginToken(), "path", path, "symbol", symbol, "values", values);
	}

	/** Rows of [username, type] of the user's company. */
	static List<String[]> getOpUsers() {
		return WebServiceAPI.records(WebServiceAPI.call("users", "token", WebServiceAPI.loginToken()));
	}

	/** An Administrator sets the type of a user of the company: "ok", else "Error". */
	static String opSetType(String user, String type) {
		return WebServiceAPI.call("settype", "token", WebServiceAPI.loginToken(), "user", user, "type", type);
	}
}
