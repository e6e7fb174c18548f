package jalbevik;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The local store files/cs.db. The file is made at the first run; its schema ships as the
 * resource cs-schema.sql and is applied on the first connection of each run.
 */
public class SQLiteAPI {

	// The login read by getCredentials and stored by insertCredentials.
	public static String username;
	public static String password;

	private static final String SCHEMA = "/cs-schema.sql";
	private static final String SEPARATOR = "@|+";
	private static final String DELETED = " records were deleted";

	private static boolean schemaApplied = false;

	// Translations already read, by language: text -> translated and translated -> text.
	private static final Map<String, Map<String, String>> translations = new HashMap<String, Map<String, String>>();
	private static final Map<String, Map<String, String>> reverseTranslations = new HashMap<String, Map<String, String>>();

	static String getDBPath() {
		return CommonMethods.getCurr() + "/files/cs.db";
	}

	// Opens cs.db, making the file and its folder when missing, and applies the schema once.
	static Connection connect() throws SQLException {
		File dbFile = new File(getDBPath());
		File folder = dbFile.getParentFile();
		if (folder != null && !folder.exists()) {
			folder.mkdirs();
		}
		Connection conn = DriverManager.getConnection("jdbc:sqlite:" + dbFile.getPath());
		try (Statement st = conn.createStatement()) {
			// Other runs of the program may use the store at the same time.
			st.execute("PRAGMA busy_timeout = 5000");
		}
		try {
			applySchema(conn);
		} catch (SQLException ex) {
			conn.close();
			throw ex;
		}
		return conn;
	}

	private static synchronized void applySchema(Connection conn) throws SQLException {
		if (schemaApplied) {
			return;
		}
		String schema;
		try {
			schema = readResource(SCHEMA);
		} catch (IOException ex) {
			throw new SQLException("Cannot read the schema " + SCHEMA, ex);
		}
		try (Statement st = conn.createStatement()) {
			for (String sql : schema.split(";")) {
				if (!sql.trim().isEmpty()) {
					st.execute(sql);
				}
			}
		}
		schemaApplied = true;
	}

	// Reads a classpath resource, leaving out the lines that are "--" comments.
	private static String readResource(String name) throws IOException {
		InputStream in = SQLiteAPI.class.getResourceAsStream(name);
		if (in == null) {
			throw new IOException("Missing resource " + name);
		}
		StringBuilder text = new StringBuilder();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				if (!line.trim().startsWith("--")) {
					text.append(line).append('\n');
				}
			}
		}
		return text.toString();
	}

	private static boolean isEnglish(String lang) {
		return lang == null || lang.trim().isEmpty() || lang.trim().equalsIgnoreCase("en");
	}

	// Reads all translations of a language once; a store that cannot be read gives none.
	private static synchronized void loadLanguage(String lang) {
		if (translations.containsKey(lang)) {
			return;
		}
		Map<String, String> forward = new HashMap<String, String>();
		Map<String, String> reverse = new HashMap<String, String>();
		try (Connection conn = connect();
				PreparedStatement ps = conn.prepareStatement("SELECT text, translated FROM translation WHERE lang = ?")) {
			ps.setString(1, lang);
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					String text = rs.getString(1);
					String translated = rs.getString(2);
					if (text != null && translated != null && !translated.isEmpty()) {
						forward.put(text, translated);
						reverse.put(translated, text);
					}
				}
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		translations.put(lang, forward);
		reverseTranslations.put(lang, reverse);
	}

	/** The text in the given language; English, or a text without a translation, gives the text itself. */
	public static String getTranslate(String text, String lang) {
		if (text == null || isEnglish(lang)) {
			return text;
		}
		String language = lang.trim();
		loadLanguage(language);
		String translated;
		synchronized (SQLiteAPI.class) {
			translated = translations.get(language).get(text);
		}
		return translated == null ? text : translated;
	}

	/** The English text of a translated text; English, or an unknown text, gives the text itself. */
	public static String reverseTranslate(String translated, String lang) {
		if (translated == null || isEnglish(lang)) {
			return translated;
		}
		String language = lang.trim();
		loadLanguage(language);
		String text;
		synchronized (SQLiteAPI.class) {
			text = reverseTranslations.get(language).get(translated);
		}
		return text == null ? translated : text;
	}

	/**
	 * Loads the stored login into username and password. With a user name given, only a login
	 * of that user is loaded. Returns whether one was found.
	 */
	public static boolean getCredentials(String user) {
		String sql = "SELECT username, password FROM credentials WHERE id = 1";
		boolean byUser = user != null && !user.isEmpty();
		if (byUser) {
			sql += " AND username = ?";
		}
		try (Connection conn = connect(); PreparedStatement ps = conn.prepareStatement(sql)) {
			if (byUser) {
				ps.setString(1, user);
			}
			try (ResultSet rs = ps.executeQuery()) {
				if (rs.next()) {
					username = rs.getString(1);
					password = rs.getString(2);
					return true;
				}
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return false;
	}

	/** Stores username and password as the one stored login. Nothing is stored without a user name. */
	public static boolean insertCredentials() {
		if (username == null || username.isEmpty()) {
			return false;
		}
		try (Connection conn = connect();
				PreparedStatement ps = conn.prepareStatement(
						"INSERT OR REPLACE INTO credentials (id, username, password) VALUES (1, ?, ?)")) {
			ps.setString(1, username);
			ps.setString(2, password);
			ps.executeUpdate();
			return true;
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return false;
	}

	// The number of characters SQLite counts in a text (substr and length count code points).
	private static int sqlLength(String text) {
		return text.codePointCount(0, text.length());
	}

	/**
	 * Renames internal series. kind is "symbol", "curve" or "folder"; arg is "old@|+new", where a
	 * symbol rename may carry a third part (the description), which the store does not keep, and a
	 * folder is a full "|" path whose rows and subfolders move to the new path. Gives
	 * "Rename completed. N records were updated", or "Error".
	 */
	public static String renamePath(String kind, String arg) {
		if (kind == null || arg == null) {
			return "Error";
		}
		String[] parts = arg.split(Pattern.quote(SEPARATOR), -1);
		if (parts.length < 2) {
			return "Error";
		}
		String from = parts[0];
		String to = parts[1].trim();
		if (from.isEmpty() || to.isEmpty()) {
			return "Error";
		}
		try (Connection conn = connect()) {
			int count;
			if (kind.equals("symbol") || kind.equals("curve")) {
				try (PreparedStatement ps = conn.prepareStatement(
						"UPDATE internal SET symbol = ? WHERE curve = ? AND symbol = ?")) {
					ps.setString(1, to);
					ps.setInt(2, kind.equals("curve") ? 1 : 0);
					ps.setString(3, from);
					count = ps.executeUpdate();
				}
			} else if (kind.equals("folder")) {
				String prefix = from + "|";
				try (PreparedStatement ps = conn.prepareStatement(
						"UPDATE internal SET path = ? || substr(path, ?) WHERE path = ? OR substr(path, 1, ?) = ?")) {
					ps.setString(1, to);
					ps.setInt(2, sqlLength(from) + 1);
					ps.setString(3, from);
					ps.setInt(4, sqlLength(prefix));
					ps.setString(5, prefix);
					count = ps.executeUpdate();
				}
			} else {
				return "Error";
			}
			return "Rename completed. " + count + " records were updated";
		} catch (SQLException ex) {
			ex.printStackTrace();
			return "Error";
		}
	}

	/**
	 * Deletes internal series. kind is "symbol" or "curve" (target is the name) or "folder"
	 * (target is the full "|" path; its subfolders go too). Gives "N records were deleted", or "Error".
	 */
	public static String deletePath(String kind, String target) {
		if (kind == null || target == null || target.isEmpty()) {
			return "Error";
		}
		try (Connection conn = connect()) {
			int count;
			if (kind.equals("symbol") || kind.equals("curve")) {
				try (PreparedStatement ps = conn.prepareStatement(
						"DELETE FROM internal WHERE curve = ? AND symbol = ?")) {
					ps.setInt(1, kind.equals("curve") ? 1 : 0);
					ps.setString(2, target);
					count = ps.executeUpdate();
				}
			} else if (kind.equals("folder")) {
				String prefix = target + "|";
				try (PreparedStatement ps = conn.prepareStatement(
						"DELETE FROM internal WHERE path = ? OR substr(path, 1, ?) = ?")) {
					ps.setString(1, target);
					ps.setInt(2, sqlLength(prefix));
					ps.setString(3, prefix);
					count = ps.executeUpdate();
				}
			} else {
				return "Error";
			}
			return count + DELETED;
		} catch (SQLException ex) {
			ex.printStackTrace();
			return "Error";
		}
	}

	/**
	 * The internal series ("series") or curves ("curve") whose "path|symbol" holds the search words
	 * (op "OR": any word, else all; case ignored), as rows of [path, symbol] sorted by path and symbol.
	 */
	public static List<String[]> getInternalSymbols(String kind, String search, String op) {
		List<String[]> rows = new ArrayList<String[]>();
		String[] words = search.trim().isEmpty() ? new String[0] : search.trim().split("\\s+");
		StringBuilder sql = new StringBuilder("SELECT DISTINCT path, symbol FROM internal WHERE curve = ?");
		for (int i = 0; i < words.length; i++)
			sql.append(i == 0 ? " AND (" : op.equals("OR") ? " OR " : " AND ").append("(path || '|' || symbol) LIKE ?");
		sql.append(words.length > 0 ? ") ORDER BY path, symbol" : " ORDER BY path, symbol");
		try (Connection conn = connect(); PreparedStatement ps = conn.prepareStatement(sql.toString())) {
			ps.setInt(1, kind.equals("curve") ? 1 : 0);
			for (int i = 0; i < words.length; i++)
				ps.setString(i + 2, "%" + words[i] + "%");
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next())
					rows.add(new String[] { rs.getString(1), rs.getString(2) });
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return rows;
	}

	/** Rows of [yyyy-MM-dd, value] of the internal series between the dates (yyyy-MM-dd, "" open), oldest first; null when the store does not hold it. */
	public static List<String[]> getInternalValues(String symbol, String start, String end) {
		List<String[]> rows = new ArrayList<String[]>();
		boolean held = false;
		try (Connection conn = connect(); PreparedStatement ps = conn.prepareStatement(
				"SELECT date, value FROM internal WHERE curve = 0 AND symbol = ? ORDER BY date")) {
			ps.setString(1, symbol);
			try (ResultSet rs = ps.executeQuery()) {
				for (; rs.next(); held = true)
					if ((start.isEmpty() || rs.getString(1).compareTo(start) >= 0) && (end.isEmpty() || rs.getString(1).compareTo(end) <= 0))
						rows.add(new String[] { rs.getString(1), rs.getString(2) });
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return held ? rows : null;
	}

	/** The stored {user name or API key, password} of an Accounts entry (0 Nasdaq, 1 Royalflush, 2 S&P Global, 3 Zema). */
	public static String[] getAccount(int account) {
		try (Connection conn = connect();
				PreparedStatement ps = conn.prepareStatement("SELECT username, password FROM accounts WHERE account = ?")) {
			ps.setInt(1, account);
			try (ResultSet rs = ps.executeQuery()) {
				if (rs.next()) {
					return new String[] { rs.getString(1), rs.getString(2) };
				}
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return new String[] { "", "" };
	}

	public static void setAccount(int account, String username, String password) {
		try (Connection conn = connect();
				PreparedStatement ps = conn.prepareStatement(
						"INSERT OR REPLACE INTO accounts (account, username, password) VALUES (?, ?, ?)")) {
			ps.setInt(1, account);
			ps.setString(2, username);
			ps.setString(3, password);
			ps.executeUpdate();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
	}

	// The settings {type, endpoint, port, name, username, password} of a source and link, or null.
	private static String[] readDBSettings(String source, String link) {
		try (Connection conn = connect();
				PreparedStatement ps = conn.prepareStatement(
						"SELECT type, endpoint, port, name, username, password FROM dbsettings WHERE source = ? AND link = ?")) {
			ps.setString(1, source);
			ps.setString(2, link);
			try (ResultSet rs = ps.executeQuery()) {
				if (rs.next()) {
					String[] settings = new String[6];
					for (int i = 0; i < 6; i++) {
						settings[i] = rs.getString(i + 1);
					}
					return settings;
				}
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/** The global database settings {type, endpoint, port, name, username, password}; all null when none are stored. */
	public static String[] getOpDBSettingsFromGlobal() {
		String[] settings = readDBSettings("global", "");
		return settings == null ? new String[6] : settings;
	}

	/** The local database settings {type, endpoint, port, name, username, password}; an empty array when none are stored. */
	public static String[] getOpDBSettingsFromLocal() {
		String[] settings = readDBSettings("local", "");
		return settings == null ? new String[0] : settings;
	}

	/** The database settings {type, endpoint, port, name, username, password} of a local database link; null when none are stored. */
	public static String[] getOpDBSettingsFromCS(String link) {
		if (link == null) {
			return null;
		}
		return readDBSettings("cs", link);
	}

	/** Inserts a table (symbol -> rows of [yyyy-MM-dd, value]) as internal series under path, replacing points of the same date. */
	public static String insertInternal(String path, Map<String, List<String[]>> table) {
		int count = 0;
		try (Connection conn = connect();
				PreparedStatement del = conn.prepareStatement("DELETE FROM internal WHERE curve = 0 AND symbol = ? AND date = ?");
				PreparedStatement ins = conn.prepareStatement("INSERT INTO internal (symbol, path, date, value) VALUES (?, ?, ?, ?)")) {
			conn.setAutoCommit(false);
			for (Map.Entry<String, List<String[]>> e : table.entrySet())
				for (String[] row : e.getValue()) {
					del.setString(1, e.getKey());
					del.setString(2, row[0]);
					del.executeUpdate();
					ins.setString(1, e.getKey());
					ins.setString(2, path);
					ins.setString(3, row[0]);
					ins.setString(4, row[1]);
					count += ins.executeUpdate();
				}
			conn.commit();
		} catch (SQLException ex) {
			ex.printStackTrace();
			return "Error";
		}
		return count + " records were inserted";
	}

	/** Stores the settings {type, endpoint, port, name, username, encoded password} of a source and link. */
	public static void saveDBSettings(String source, String link, String[] settings) {
		try (Connection conn = connect();
				PreparedStatement ps = conn.prepareStatement(
						"INSERT OR REPLACE INTO dbsettings (source, link, type, endpoint, port, name, username, password) VALUES (?, ?, ?, ?, ?, ?, ?, ?)")) {
			ps.setString(1, source);
			ps.setString(2, link);
			for (int i = 0; i < 6; i++)
				ps.setString(i + 3, settings[i]);
			ps.executeUpdate();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
	}
}
