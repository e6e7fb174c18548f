/*
 * Tests rename and delete of folders, curves and symbols on the SQLite store, English translation
 * as identity, and formula argument stripping. The two helpers write rows straight into the
 * internal and translation tables, so other test classes use them to seed data. Each helper opens
 * and closes its own connection.
 */
package jalbevik;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.sql.PreparedStatement;

import org.junit.jupiter.api.Test;

class FoundationTest {

	/**
	 * Each seeded row gets the same fixed date and value 1, so only symbol, curve and path vary
	 * between rows.
	 */
	static void insert(String symbol, int curve, String path) throws Exception {
		try (Connection conn = SQLiteAPI.connect();
				PreparedStatement ps = conn.prepareStatement(
						"INSERT INTO internal (symbol, curve, path, date, value) VALUES (?, ?, ?, '2026-01-02', 1)")) {
			ps.setString(1, symbol);
			ps.setInt(2, curve);
			ps.setString(3, path);
			ps.executeUpdate();
		}
	}

	// A German text for the forms, read when "de" is first used.
	static void german(String text, String translated) throws Exception {
		try (Connection conn = SQLiteAPI.connect();
				PreparedStatement ps = conn.prepareStatement("INSERT OR REPLACE INTO translation (text, lang, translated) VALUES (?, 'de', ?)")) {
			ps.setString(1, text);
			ps.setString(2, translated);
			ps.executeUpdate();
		}
	}

	@Test
	void folderRenameAndDeleteTakeSubfoldersButNotLookalikes() throws Exception {
		insert("A1", 0, "Energy|Oil");
		insert("A2", 0, "Energy|Oil|Brent");
		insert("A3", 0, "Energy|Oilseed");
		// The rename text joins the old and new path with @|+. Energy|Oil and Energy|Oil|Brent
		// move; Energy|Oilseed shares the prefix but stays, giving the count 2.
		assertEquals("Rename completed. 2 records were updated", SQLiteAPI.renamePath("folder", "Energy|Oil@|+Energy|Crude"));
		assertEquals("2 records were deleted", SQLiteAPI.deletePath("folder", "Energy|Crude"));
		// Deleting by curve with a symbol's name matches nothing, so A3 is still there for the
		// symbol delete that follows.
		assertEquals("0 records were deleted", SQLiteAPI.deletePath("curve", "A3"));
		assertEquals("1 records were deleted", SQLiteAPI.deletePath("symbol", "A3"));
		// A rename text without the @|+ separator is answered with Error instead of a count.
		assertEquals("Error", SQLiteAPI.renamePath("symbol", "A3"));
	}

	@Test
	void englishTranslatesToItself() {
		assertEquals("Save", SQLiteAPI.getTranslate("Save", "en"));
		assertEquals("AND", SQLiteAPI.reverseTranslate("AND", "en"));
	}

	@Test
	void stripFormulaKeepsQuotedSpacesOnly() {
		// Spaces outside quotes are dropped and the quotes removed, so "01 Jan 2025" keeps its
		// inner spaces, while the leading =, the function name and the brackets go.
		assertEquals("B1:D1,B2:D2,01 Jan 2025,Today(),false",
				CommonMethods.stripFormula("=getCSeries(B1:D1, B2:D2, \"01 Jan 2025\", \"Today()\", false)", "getCSeries"));
	}
}
