package jalbevik;

import java.awt.Font;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.table.TableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Static helpers shared by the forms.
 */
class CommonMethods {

	// Futures month codes, January to December.
	private static final String MONTH_CODES = "FGHJKMNQUVXZ";

	// The program's folder: the working directory, holding files/ and data/.
	static String getCurr() {
		// Relative to where the program was started, so launching from another folder looks for
		// files/ and data/ there.
		return System.getProperty("user.dir");
	}

	// Returns the text of a file, trimmed. A missing or unreadable file throws an
	// UncheckedIOException, so callers can keep their default in a catch.
	static String readFile(String path) {
		try {
			// Trimmed, so a trailing newline in the file does not reach the caller.
			return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8).trim();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	// Number of non-overlapping occurrences of part in text.
	static int countOccurences(String text, String part) {
		// An empty part returns 0: indexOf("") matches at the same index again and the loop would
		// never end.
		if (text == null || part == null || part.isEmpty())
			return 0;
		int count = 0;
		int index = text.indexOf(part);
		while (index != -1) {
			count++;
			// Searching on from the end of each match keeps matches apart: "aa" in "aaaa" counts
			// 2, not 3.
			index = text.indexOf(part, index + part.length());
		}
		return count;
	}

	// The first length characters of text; all of it when it is shorter.
	static String left(String text, int length) {
		if (length <= 0)
			return "";
		if (length >= text.length())
			return text;
		return text.substring(0, length);
	}

	// The stored database password is kept Base64-encoded (a plain data encoding, not a
	// protection); this turns it back into text. A value that is not Base64 is returned as it is.
	static String decode(String text) {
		if (text == null)
			return null;
		try {
			// Trimmed because the basic decoder rejects whitespace, so a trailing newline would
			// make the stored value come back undecoded.
			return new String(Base64.getDecoder().decode(text.trim()), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return text;
		}
	}

	// 1 January of the current year, at midnight.
	static Date get1Jan() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(calendar.get(Calendar.YEAR), Calendar.JANUARY, 1, 0, 0, 0);
		// set(year, month, day, hour, minute, second) keeps the current milliseconds, so they are
		// cleared here or two calls would differ.
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}

	// Formats a date with the pattern, English month names ("dd-MMM-yyyy" gives "01-Jan-2025").
	static String convertDate(Date date, String format) {
		// A new formatter on each call, as SimpleDateFormat is not thread-safe; Locale.ENGLISH
		// keeps "Jan" on any system language.
		return new SimpleDateFormat(format, Locale.ENGLISH).format(date);
	}

	// Futures month code of a month 1..12: F G H J K M N Q U V X Z.
	static String monthToCode(int month) {
		// 3 gives "H"; a month outside 1..12 throws StringIndexOutOfBoundsException.
		return String.valueOf(MONTH_CODES.charAt(month - 1));
	}

	// Screen scale factor of the forms: screen dpi over 96, in quarter steps, never below 1.
	// Java's own HiDPI scaling is taken out, so forms are not scaled twice. 1f when headless.
	static float getScale() {
		try {
			if (GraphicsEnvironment.isHeadless())
				return 1f;
			double javaScale = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
					.getDefaultConfiguration().getDefaultTransform().getScaleX();
			double dpi = Toolkit.getDefaultToolkit().getScreenResolution();
			// 144 dpi with no Java scaling: 144 / 96 = 1.5, times 4 is 6, divided by 4 gives 1.5;
			// 120 dpi gives 1.25. With Java scaling 1.5 the same 144 dpi gives 1.
			float scale = Math.round(dpi / 96.0 / javaScale * 4) / 4f;
			return scale < 1f ? 1f : scale;
		} catch (Exception e) {
			return 1f;
		}
	}

	// Width factor of the forms, which are laid out 1650 pixels wide: 1f when the main monitor
	// holds them, smaller (down to 0.5f) when it is narrower. 1f when headless.
	static float getXFactor() {
		try {
			if (GraphicsEnvironment.isHeadless())
				return 1f;
			Rectangle bounds = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
					.getDefaultConfiguration().getBounds();
			// A 1280 pixel screen at scale 1 gives 1280 / 1680 ≈ 0.76; a 1920 screen at scale 1.25
			// gives 1920 / 2100 ≈ 0.91.
			float factor = bounds.width / (1680f * getScale());
			if (factor >= 1f)
				return 1f;
			return factor < 0.5f ? 0.5f : factor;
		} catch (Exception e) {
			return 1f;
		}
	}

	// Bounds of the monitor the mouse pointer is on; the main monitor when the pointer is not
	// found, an empty rectangle at 0,0 when headless.
	private static Rectangle getMonitorBounds() {
		try {
			if (GraphicsEnvironment.isHeadless())
				return new Rectangle();
			PointerInfo pointer = MouseInfo.getPointerInfo();
			GraphicsDevice device = pointer != null ? pointer.getDevice() : null;
			if (device == null)
				device = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
			GraphicsConfiguration configuration = device.getDefaultConfiguration();
			// Bounds are in the shared desktop coordinates, so a monitor left of the main one has
			// a negative x.
			return configuration.getBounds();
		} catch (Exception e) {
			return new Rectangle();
		}
	}

	// The point x,y from the top left corner of the monitor the mouse pointer is on.
	static Point getMonitorPoint(int x, int y) {
		Rectangle bounds = getMonitorBounds();
		// 100,50 on a monitor whose corner is at 1920,0 gives 2020,50.
		return new Point(bounds.x + x, bounds.y + y);
	}

	// The point offset,offset from the top left corner of the monitor the mouse pointer is on.
	static Point getMonitorPoint(int offset) {
		return getMonitorPoint(offset, offset);
	}

	// The given point taken from the top left corner of the monitor the mouse pointer is on.
	static Point getMonitorPoint(Point point) {
		return getMonitorPoint(point.x, point.y);
	}

	// The y of the monitor the mouse pointer is on, plus offset.
	static int getMonitorPointY(int offset) {
		return getMonitorBounds().y + offset;
	}

	// The font with its size multiplied by scale.
	static Font resizeFont(Font font, float scale) {
		// deriveFont takes a float here, which sets the size; an int would set the style. 12 pt at
		// scale 1.5 becomes 18 pt.
		return font.deriveFont(font.getSize2D() * scale);
	}

	// The icon drawn at width x height. An icon whose image did not load is returned as it is.
	static ImageIcon resizeIcon(ImageIcon icon, int width, int height) {
		// getScaledInstance throws on a width or height of 0, and an icon that did not load
		// reports -1.
		if (icon == null || icon.getIconWidth() <= 0 || icon.getIconHeight() <= 0 || width <= 0 || height <= 0)
			return icon;
		return new ImageIcon(icon.getImage().getScaledInstance(width, height, Image.SCALE_SMOOTH));
	}

	// Switches the look and feel for the components made from now on. name is an installed look
	// and feel's name ("Metal", "Nimbus", "Windows") or a class name. Nothing changes when it is
	// already active or not installed (as "Windows" off Windows), so settings put into the
	// active look and feel's defaults stay.
	static void setLookFeel(String name) {
		String className = null;
		for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
			// Either the display name or the class name matches; the first installed match is
			// used.
			if (info.getName().equals(name) || info.getClassName().equals(name)) {
				className = info.getClassName();
				break;
			}
		}
		if (className == null)
			return;
		LookAndFeel current = UIManager.getLookAndFeel();
		if (current != null && current.getClass().getName().equals(className))
			return;
		try {
			UIManager.setLookAndFeel(className);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// The arguments of a worksheet formula such as =getCSeries(B1:D1,B2:D2,"01-Jan-2025","Today()",false):
	// the text between the bracket after the function name and the last bracket, without double
	// quotes and without spaces outside them, so callers split it on ",":
	// B1:D1,B2:D2,01-Jan-2025,Today(),false
	static String stripFormula(String formula, String function) {
		int start = formula.indexOf(function);
		// With the function name found, the bracket after it counts, so brackets before the name
		// are skipped; without it, the first bracket does.
		start = start == -1 ? formula.indexOf('(') : formula.indexOf('(', start + function.length());
		// The last ")" ends the arguments, so inner calls such as Today() stay whole.
		int end = formula.lastIndexOf(')');
		if (start == -1 || end <= start)
			return formula;
		StringBuilder arguments = new StringBuilder();
		boolean quoted = false;
		for (char c : formula.substring(start + 1, end).toCharArray()) {
			// Quotes only switch the state and are dropped; inside them spaces and commas stay, so
			// "a b", c gives a b,c, and a quoted comma still splits.
			if (c == '"')
				quoted = !quoted;
			else if (quoted || !Character.isWhitespace(c))
				arguments.append(c);
		}
		return arguments.toString();
	}

	// One ArrayList per table row with the model columns from..to (both included) as text; an
	// empty cell gives "". For a series row: symbol code, description, field, curve date.
	static List getTableQuery(JTable table, int from, int to) {
		TableModel model = table.getModel();
		ArrayList rows = new ArrayList();
		for (int row = 0; row <= model.getRowCount() - 1; row++) {
			ArrayList cells = new ArrayList();
			for (int col = from; col <= to; col++) {
				Object value = model.getValueAt(row, col);
				cells.add(value == null ? "" : value.toString());
			}
			rows.add(cells);
		}
		return rows;
	}

	// The colour list of each row (model column col); a row without one gets the palette colour
	// of its row, CColor.clrs entry row.
	static List getTableColor(JTable table, int col) {
		TableModel model = table.getModel();
		ArrayList rows = new ArrayList();
		for (int row = 0; row <= model.getRowCount() - 1; row++) {
			ArrayList colors = asList(model.getValueAt(row, col));
			if (colors.isEmpty())
				colors.add(CColor.clrs.get(row % CColor.clrs.size()));
			rows.add(colors);
		}
		return rows;
	}

	// The analysis list of each row (model column col); a row without one gets an empty list.
	static List getTableAnalysisColumn(JTable table, int col) {
		TableModel model = table.getModel();
		ArrayList rows = new ArrayList();
		for (int row = 0; row <= model.getRowCount() - 1; row++) {
			rows.add(asList(model.getValueAt(row, col)));
		}
		return rows;
	}

	// The line thickness list of each row (model column col); a row without one gets 1.5.
	static List getTableThicknessColumn(JTable table, int col) {
		TableModel model = table.getModel();
		ArrayList rows = new ArrayList();
		for (int row = 0; row <= model.getRowCount() - 1; row++) {
			ArrayList thickness = asList(model.getValueAt(row, col));
			if (thickness.isEmpty())
				thickness.add(Float.valueOf(1.5F));
			rows.add(thickness);
		}
		return rows;
	}

	// The drawing style list of each row (model column col); a row without one gets "line".
	static List getTableStyleColumn(JTable table, int col) {
		TableModel model = table.getModel();
		ArrayList rows = new ArrayList();
		for (int row = 0; row <= model.getRowCount() - 1; row++) {
			ArrayList style = asList(model.getValueAt(row, col));
			if (style.isEmpty())
				style.add("line");
			rows.add(style);
		}
		return rows;
	}

	// A copy of a cell holding a list, a one-element list for any other value, an empty list for
	// an empty cell.
	private static ArrayList asList(Object value) {
		if (value == null || "".equals(value))
			return new ArrayList();
		if (value instanceof List)
			return new ArrayList((List) value);
		ArrayList list = new ArrayList();
		list.add(value);
		return list;
	}

	// A message for the socket: the vector in Java serialization, as Base64 text on one line.
	// fromString reads it back.
	static String toString(Vector vector) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The stream is closed before the bytes are read, so its buffered data is flushed into
		// them.
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(vector);
		}
		// The basic encoder adds no line breaks, which keeps the message on one line.
		return Base64.getEncoder().encodeToString(bytes.toByteArray());
	}

	// The object of a message made by toString.
	static Object fromString(String text) throws IOException, ClassNotFoundException {
		// Trimmed because a trailing newline is not Base64 and would make the decoder throw.
		byte[] bytes = Base64.getDecoder().decode(text.trim());
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
			return in.readObject();
		}
	}

	// A tree node holding a FileStore. A folder allows children, so it is no leaf before they are loaded.
	static DefaultMutableTreeNode treeNode(FileStore store, boolean leaf) {
		// The second argument is allowsChildren, the inverse of leaf.
		return new DefaultMutableTreeNode(store, !leaf) {
			@Override
			public boolean isLeaf() {
				// The default isLeaf answers by child count, which would show a folder whose
				// children are not loaded as a leaf.
				return !getAllowsChildren();
			}
		};
	}

	/**
	 * Adds the tree rows [key, "1" for a leaf] below start, whose folder path is startPath: each row
	 * goes under the node of its parent path. A folder's key is its "|" path, a leaf's
	 * "path|NAME - description".
	 */
	static void addTreeRows(DefaultMutableTreeNode start, String startPath, List<String[]> rows) {
		HashMap<String, DefaultMutableTreeNode> nodes = new HashMap<String, DefaultMutableTreeNode>();
		nodes.put(startPath, start);
		for (String[] row : rows) {
			// "a|b|NAME - desc" gives path "a|b|NAME" and parent path "a|b"; a row without "|" has
			// parent "".
			String path = row[0].split(" - ", -1)[0];
			int cut = path.lastIndexOf('|');
			// A parent path not yet seen falls back to start, so a folder has to come before its
			// contents for them to nest.
			DefaultMutableTreeNode parent = nodes.getOrDefault(cut == -1 ? "" : path.substring(0, cut), start);
			DefaultMutableTreeNode node = treeNode(new FileStore((FileStore) parent.getUserObject(),
					new KeyValuePair(row[0], row[0])), row.length > 1 && row[1].equals("1"));
			parent.add(node);
			// A repeated path replaces the map entry, so later children go under the last node of
			// that path.
			nodes.put(path, node);
		}
	}

	static DefaultMutableTreeNode treeRoot() {
		return new DefaultMutableTreeNode(new FileStore(null, new KeyValuePair("JalbeVik", "JalbeVik")));
	}

	/**
	 * The series or curve tree for request "firstlayerpath[curve]@|+search@|+operator": its first
	 * layer, or with a search its matching leaves and their folders. The first layer is kept in
	 * cacheFile, which serves when the service does not answer.
	 */
	static DefaultTreeModel updateTreeModel(String mode, String request, DefaultMutableTreeNode node, String cacheFile) {
		// "seriescurve@|+oil@|+OR" gives kind curve, search oil, op OR; with fewer parts search is
		// "" and op is AND.
		String[] parts = request.split("@\\|\\+", -1);
		String kind = parts[0].endsWith("curve") ? "curve" : "series";
		String search = parts.length > 1 ? parts[1] : "";
		String reply = WebServiceAPI.call("tree", "kind", kind, "path", "", "search", search, "op",
				parts.length > 2 ? parts[2] : "AND");
		// Only an unsearched first layer reads or writes the cache; search results are never
		// cached.
		if (search.equals("")) {
			// With no cache file the reply becomes "".
			if (reply.equals("Error"))
				reply = readCache(cacheFile);
			else
				writeCache(cacheFile, reply, false);
		}
		DefaultMutableTreeNode root = treeRoot();
		addTreeRows(root, "", WebServiceAPI.records(reply));
		return new DefaultTreeModel(root);
	}

	static String readCache(String cacheFile) {
		try {
			return new String(Files.readAllBytes(Paths.get(cacheFile)), StandardCharsets.UTF_8);
		} catch (IOException ex) {
			return "";
		}
	}

	// Writes (or, with append, adds) the tree rows of a reply to a cache file.
	static synchronized void writeCache(String cacheFile, String reply, boolean append) {
		try {
			Files.write(Paths.get(cacheFile), reply.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE,
					append ? StandardOpenOption.APPEND : StandardOpenOption.TRUNCATE_EXISTING);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	// Rewrites a cache with the first layer of the tree from the service.
	private static void storeCache(String kind, String cacheFile) {
		String reply = WebServiceAPI.call("tree", "kind", kind, "path", "", "search", "", "op", "AND");
		// An "Error" reply leaves the old cache as it is.
		if (!reply.equals("Error"))
			writeCache(cacheFile, reply, false);
	}

	/** Rewrites the series tree cache files/tms after a rename or delete. */
	static void storeTree(int mode) {
		storeCache("series", getCurr() + "/files/tms");
	}

	/** Rewrites the caches of the Excel forms' series and curve trees, files/tms and files/tmc. */
	static void storeTreeExcel() {
		storeTree(1);
		storeCache("curve", getCurr() + "/files/tmc");
	}
}
