/*
 * Stand-in: this server stands in for the vendor's data web service, which can't be had here.
 * A plain HTTP server on 127.0.0.1 that answers GET /datalink/<op>?<name>=<value>&... as the README
 * ("The vendor data service") describes. It loads the invented sample data /vendor/vendor-data.txt from
 * the classpath at each start and keeps all changes in memory only.
 */
package vendor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.MathContext;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class VendorServer {

	static final String SEP = "!|%";
	static final String ARG_SEP = "@|+";
	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.0");

	/** A series or a curve: where it sits in the tree, its texts and its data. */
	static final class Item {
		String path, name, desc, details;
		final TreeMap<LocalDate, String> values = new TreeMap<>(); // series: date -> value
		final TreeMap<LocalDate, LinkedHashMap<String, String>> points = new TreeMap<>(); // curve: date -> month -> value

		String key() {
			return (path.isEmpty() ? "" : path + "|") + name + " - " + desc;
		}

		int count() {
			int n = values.size();
			for (Map<String, String> m : points.values())
				n += m.size();
			return n;
		}
	}

	static final class User {
		String name, password, type, company, companyId, userId, mac = "", disk = "", time;
	}

	// The in-memory state of one running server.
	final Map<String, Item> series = new LinkedHashMap<>(), curves = new LinkedHashMap<>();
	final List<String[]> formulas = new ArrayList<>(), groups = new ArrayList<>();
	final Map<String, User> users = new LinkedHashMap<>();
	final Map<String, String[]> localLinks = new HashMap<>();
	final Map<String, String> tables = new HashMap<>(); // companyid -> the company's table
	final Map<String, List<String>> pages = new HashMap<>();
	// Plain texts of the data file (version, whatsnew, aipage) and the dashboards sent to each user: name -> content.
	final Map<String, String> texts = new HashMap<>();
	final Map<String, Map<String, String>> sent = new HashMap<>();
	int port;

	public static void main(String[] args) throws IOException {
		int port = 8765;
		if (args.length > 0) {
			port = Integer.parseInt(args[0].trim());
		} else {
			try {
				String s = Files.readString(Path.of("files", "server"), StandardCharsets.UTF_8).trim();
				port = Integer.parseInt(s.substring(s.lastIndexOf(':') + 1).trim());
			} catch (Exception ex) {
				// no or unreadable setting: keep the default
			}
		}
		HttpServer server = start(port);
		System.out.println("Vendor data service stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/datalink/");
	}

	/** Starts a server with a fresh copy of the data on 127.0.0.1:port (0 = any free port). */
	public static HttpServer start(int port) throws IOException {
		VendorServer vs = new VendorServer();
		vs.load();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		vs.port = server.getAddress().getPort();
		server.createContext("/", vs::handle);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "vendor-server");
			t.setDaemon(true);
			return t;
		}));
		server.start();
		return server;
	}

	void load() throws IOException {
		String startTime = LocalDateTime.now(ZoneOffset.UTC).format(TIME);
		InputStream in = VendorServer.class.getResourceAsStream("/vendor/vendor-data.txt");
		if (in == null)
			throw new IOException("/vendor/vendor-data.txt is not on the classpath");
		try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			String line;
			while ((line = r.readLine()) != null) {
				if (line.isBlank() || line.startsWith("#"))
					continue;
				String[] f = line.split("\t", -1);
				switch (f[0]) {
				case "series":
				case "curve": {
					Item it = new Item();
					it.path = f[1];
					it.name = f[2];
					it.desc = f.length > 3 ? f[3] : "";
					it.details = f.length > 4 ? f[4] : "";
					(f[0].equals("series") ? series : curves).put(it.name, it);
					break;
				}
				case "values": {
					Item it = series.get(f[1]);
					LocalDate d = LocalDate.parse(f[2]);
					int step = Integer.parseInt(f[3]);
					for (int i = 4; i < f.length; i++, d = d.plusDays(step))
						if (!f[i].isEmpty())
							it.values.put(d, f[i]);
					break;
				}
				case "curvedate": {
					LinkedHashMap<String, String> m = new LinkedHashMap<>();
					for (int i = 3; i < f.length; i++) {
						int eq = f[i].indexOf('=');
						m.put(f[i].substring(0, eq), f[i].substring(eq + 1));
					}
					curves.get(f[1]).points.put(LocalDate.parse(f[2]), m);
					break;
				}
				case "formula":
					formulas.add(new String[] { f[2], f[3], f[4], f[1] });
					break;
				case "user": {
					User u = new User();
					u.name = f[1];
					u.password = f[2];
					u.type = f[3];
					u.company = f[4];
					u.companyId = f[5];
					u.userId = f[6];
					u.time = startTime;
					users.put(u.name, u);
					break;
				}
				case "group":
					groups.add(new String[] { f[1], f[2], f[3] });
					break;
				case "locallink":
					localLinks.put(f[1], new String[] { f[2], f[3] });
					break;
				case "table":
					tables.put(f[1], f[2]);
					break;
				case "text":
					texts.put(f[1], f[2]);
					break;
				case "page":
					pages.put(f[1], new ArrayList<>(List.of(f).subList(2, f.length)));
					break;
				default:
					throw new IOException("vendor-data.txt: unknown record " + f[0]);
				}
			}
		}
	}

	void handle(HttpExchange ex) throws IOException {
		int code = 200;
		String body;
		try {
			String path = ex.getRequestURI().getRawPath();
			Map<String, String> p = params(ex.getRequestURI().getRawQuery());
			if ("POST".equalsIgnoreCase(ex.getRequestMethod()))
				p.putAll(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
			String op = path.startsWith("/datalink/") ? path.substring("/datalink/".length()) : null;
			synchronized (this) {
				body = op == null ? null : answer(op, p);
			}
		} catch (Exception e) {
			body = "Error";
		}
		if (body == null) {
			code = 404;
			body = "Error";
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	static Map<String, String> params(String query) {
		Map<String, String> p = new HashMap<>();
		if (query == null || query.isEmpty())
			return p;
		for (String pair : query.split("&")) {
			if (pair.isEmpty())
				continue;
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
			p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
		return p;
	}

	/** The reply to op, or null for an unknown op (404). */
	String answer(String op, Map<String, String> p) {
		String kind = p.getOrDefault("kind", "");
		switch (op) {
		case "ping":
			return "ok";
		case "login":
			return login(p.get("token"), null, null);
		case "firstlogin":
			return login(p.get("token"), p.getOrDefault("mac", ""), p.getOrDefault("disk", ""));
		case "isq":
			return isq(p.getOrDefault("op", ""), p.getOrDefault("arg", ""), p.get("token"));
		case "tree":
			return tree(kind, p.getOrDefault("path", "").trim(), p.getOrDefault("search", ""), p.getOrDefault("op", ""));
		case "desc":
		case "details": {
			Item it = find(items(kind), p.getOrDefault("name", ""));
			return it == null ? "" : op.equals("desc") ? it.desc : it.details;
		}
		case "values":
			return values(p.getOrDefault("symbol", ""), date(p.get("start")), date(p.get("end")));
		case "curve":
			return curve(p.getOrDefault("symbol", ""), date(p.get("date")));
		case "formulas": {
			List<String> out = new ArrayList<>();
			for (String[] f : formulas)
				if (matches(f[0] + " " + f[1] + " " + f[2], p.getOrDefault("search", ""), p.getOrDefault("op", "")))
					out.add(String.join(SEP, f));
			return String.join("\n", out);
		}
		case "groups": {
			User u = user(p.get("token"));
			if (u == null)
				return "Error";
			List<String> out = new ArrayList<>();
			for (String[] g : groups)
				if (g[0].equals(u.companyId))
					out.add(g[1] + SEP + g[2]);
			return String.join("\n", out);
		}
		case "locallink": {
			String[] l = localLinks.get(p.getOrDefault("companyid", "").trim());
			return l == null ? SEP + "f" : l[0] + SEP + l[1];
		}
		case "text":
			return texts.getOrDefault(p.getOrDefault("name", ""), "");
		case "upload":
			return upload(user(p.get("token")), p.getOrDefault("path", ""), p.getOrDefault("symbol", ""), p.getOrDefault("values", ""));
		case "users":
		case "settype":
		case "send":
		case "inbox":
		case "received":
		case "forcelogout":
			return account(op, user(p.get("token")), p);
		default:
			List<String> page = op.endsWith(".html") ? pages.get(op) : null;
			if (page == null)
				return null;
			List<String> out = new ArrayList<>();
			for (String a : page)
				out.add(a.replace("{self}", "127.0.0.1:" + port));
			return String.join("\n", out);
		}
	}

	// ---- login ----

	/** The token's user when its password is right, else null. */
	User user(String token) {
		String[] up = decode(token);
		User u = up == null ? null : users.get(up[0]);
		return u != null && u.password.equals(up[1]) ? u : null;
	}

	static String[] decode(String token) {
		if (token == null || token.isBlank())
			return null;
		try {
			// a '+' sent unencoded arrives as a space
			String s = new String(Base64.getDecoder().decode(token.trim().replace(' ', '+')), StandardCharsets.UTF_8);
			int c = s.indexOf(':');
			return c < 0 ? new String[] { s, "" } : new String[] { s.substring(0, c), s.substring(c + 1) };
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	String login(String token, String mac, String disk) {
		String[] up = decode(token);
		User u = up == null ? null : users.get(up[0]);
		if (u == null)
			return "null";
		if (!u.password.equals(up[1]))
			return "Error";
		if (mac != null) {
			u.mac = mac;
			u.disk = disk;
			u.time = LocalDateTime.now(ZoneOffset.UTC).format(TIME);
		}
		return String.join(SEP, u.companyId, u.name, u.type, u.company, tables.getOrDefault(u.companyId, ""), u.userId, u.mac, u.time, "", u.disk, "f");
	}

	// ---- uploads and accounts ----

	/** Adds "yyyy-MM-dd=value;..." to the series symbol under path, made when missing. */
	String upload(User u, String path, String symbol, String values) {
		if (u == null || symbol.isBlank())
			return "Error";
		Item it = find(series, symbol.trim());
		if (it == null) {
			it = new Item();
			it.path = path.trim();
			it.name = symbol.trim();
			it.desc = it.details = "";
			series.put(it.name, it);
		}
		int n = 0;
		for (String v : values.split(";")) {
			int eq = v.indexOf('=');
			if (eq > 0 && date(v.substring(0, eq)) != null) {
				it.values.put(date(v.substring(0, eq)), v.substring(eq + 1).trim());
				n++;
			}
		}
		return n + " records were uploaded";
	}

	String account(String op, User u, Map<String, String> p) {
		if (u == null)
			return "Error";
		List<String> out = new ArrayList<>();
		switch (op) {
		case "users":
			for (User o : users.values())
				if (o.companyId.equals(u.companyId))
					out.add(o.name + SEP + o.type);
			return String.join("\n", out);
		case "settype": {
			User o = users.get(p.getOrDefault("user", ""));
			if (!u.type.equals("Administrator") || o == null || !o.companyId.equals(u.companyId))
				return "Error";
			o.type = p.getOrDefault("type", o.type);
			return "ok";
		}
		case "send": {
			if (!users.containsKey(p.getOrDefault("to", "")))
				return "Error";
			sent.computeIfAbsent(p.get("to"), k -> new LinkedHashMap<>()).put(p.getOrDefault("name", ""), p.getOrDefault("content", ""));
			return "ok";
		}
		case "inbox":
			return String.join("\n", sent.getOrDefault(u.name, Map.of()).keySet());
		case "received":
			return sent.getOrDefault(u.name, Map.of()).getOrDefault(p.getOrDefault("name", ""), "");
		default: // forcelogout: the last device is no longer recorded, so no other session holds the login
			u.mac = "";
			u.disk = "";
			return "ok";
		}
	}

	// ---- isq: renames and deletes ----

	String isq(String op, String arg, String token) {
		User u = user(token);
		if (u == null || !(u.type.equals("Administrator") || u.type.equals("Super User")))
			return "Error";
		String[] a = arg.split(java.util.regex.Pattern.quote(ARG_SEP), -1);
		switch (op) {
		case "rsymbol":
		case "rcurve": {
			if (a.length < 2 || a[1].trim().isEmpty())
				return "Error";
			Map<String, Item> m = op.equals("rsymbol") ? series : curves;
			Item it = find(m, a[0].trim());
			String nu = a[1].trim();
			int n = 0;
			if (it != null && (find(m, nu) == null || find(m, nu) == it)) {
				relink(m, it, nu);
				if (a.length > 2)
					it.desc = a[2];
				n = 1;
			}
			return "Rename completed. " + n + " records were updated";
		}
		case "rpath": {
			if (a.length < 2 || a[0].trim().isEmpty() || a[1].trim().isEmpty())
				return "Error";
			String from = a[0].trim(), to = a[1].trim();
			int n = 0;
			for (Map<String, Item> m : List.of(series, curves))
				for (Item it : m.values())
					if (under(it.path, from)) {
						it.path = to + it.path.substring(from.length());
						n++;
					}
			return "Rename completed. " + n + " records were updated";
		}
		case "dsymbol":
		case "dcurve": {
			Map<String, Item> m = op.equals("dsymbol") ? series : curves;
			Item it = find(m, arg.trim());
			if (it == null)
				return "0 records were deleted";
			m.remove(it.name);
			return it.count() + " records were deleted";
		}
		case "dpath": {
			String path = arg.trim();
			if (path.isEmpty())
				return "Error";
			int n = 0;
			for (Map<String, Item> m : List.of(series, curves))
				for (var i = m.values().iterator(); i.hasNext();) {
					Item it = i.next();
					if (under(it.path, path)) {
						n += it.count();
						i.remove();
					}
				}
			return n + " records were deleted";
		}
		default:
			return "Error";
		}
	}

	/** Gives it a new name, keeping the map's order. */
	static void relink(Map<String, Item> m, Item it, String name) {
		List<Item> all = new ArrayList<>(m.values());
		m.clear();
		it.name = name;
		for (Item i : all)
			m.put(i.name, i);
	}

	static boolean under(String path, String folder) {
		return path.equals(folder) || path.startsWith(folder + "|");
	}

	// ---- lookups ----

	Map<String, Item> items(String kind) {
		return kind.trim().equalsIgnoreCase("curve") ? curves : series;
	}

	/** The item of that name; an exact match first, else one that differs in case. */
	static Item find(Map<String, Item> m, String name) {
		Item it = m.get(name);
		if (it != null)
			return it;
		for (Item i : m.values())
			if (i.name.equalsIgnoreCase(name))
				return i;
		return null;
	}

	static LocalDate date(String s) {
		try {
			return s == null || s.isBlank() ? null : LocalDate.parse(s.trim());
		} catch (Exception e) {
			return null;
		}
	}

	/** Whether text holds the search words: op OR any of them, else all of them; case ignored. */
	static boolean matches(String text, String search, String op) {
		String t = text.toLowerCase(Locale.ROOT);
		boolean any = op.trim().equalsIgnoreCase("OR"), seen = false;
		for (String w : search.toLowerCase(Locale.ROOT).split(" ")) {
			if (w.isEmpty())
				continue;
			seen = true;
			boolean hit = t.contains(w);
			if (any && hit)
				return true;
			if (!any && !hit)
				return false;
		}
		return !any || !seen;
	}

	// ---- tree, values, curve ----

	String tree(String kind, String path, String search, String op) {
		Map<String, Item> m = items(kind);
		TreeSet<String> folders = new TreeSet<>();
		TreeMap<String, Item> leaves = new TreeMap<>();
		boolean searching = path.isEmpty() && !search.isBlank();
		for (Item it : m.values()) {
			if (searching) {
				if (!matches(it.key(), search, op))
					continue;
				leaves.put(it.name, it);
				for (int i = it.path.indexOf('|'); i >= 0; i = it.path.indexOf('|', i + 1))
					folders.add(it.path.substring(0, i));
				if (!it.path.isEmpty())
					folders.add(it.path);
			} else if (it.path.equals(path)) {
				leaves.put(it.name, it);
			} else if (path.isEmpty() || it.path.startsWith(path + "|")) {
				String rest = path.isEmpty() ? it.path : it.path.substring(path.length() + 1);
				int bar = rest.indexOf('|');
				folders.add((path.isEmpty() ? "" : path + "|") + (bar < 0 ? rest : rest.substring(0, bar)));
			}
		}
		List<String> out = new ArrayList<>();
		for (String f : folders)
			out.add(f + SEP + "0");
		for (Item it : leaves.values())
			out.add(it.key() + SEP + "1");
		return String.join("\n", out);
	}

	String values(String symbol, LocalDate start, LocalDate end) {
		return join(equation(symbol, name -> seriesPoints(name, start, end)));
	}

	/** A series' points between the dates (a curve's: its first contract month), date -> value; null for an unknown symbol. */
	Map<String, String> seriesPoints(String symbol, LocalDate start, LocalDate end) {
		Map<String, String> out = new LinkedHashMap<>();
		Item s = find(series, symbol), c = find(curves, symbol);
		if (s != null) {
			for (Map.Entry<LocalDate, String> e : s.values.entrySet())
				if (inRange(e.getKey(), start, end))
					out.put(e.getKey().toString(), e.getValue());
		} else if (c != null) {
			for (Map.Entry<LocalDate, LinkedHashMap<String, String>> e : c.points.entrySet())
				if (inRange(e.getKey(), start, end) && !e.getValue().isEmpty())
					out.put(e.getKey().toString(), e.getValue().values().iterator().next());
		}
		return s == null && c == null ? null : out;
	}

	static boolean inRange(LocalDate d, LocalDate start, LocalDate end) {
		return (start == null || !d.isBefore(start)) && (end == null || !d.isAfter(end));
	}

	String curve(String symbol, LocalDate date) {
		return join(equation(symbol, name -> {
			Item c = find(curves, name);
			Map.Entry<LocalDate, LinkedHashMap<String, String>> e = c == null ? null : date == null ? c.points.lastEntry() : c.points.floorEntry(date);
			return c == null ? null : e == null ? Map.of() : e.getValue();
		}));
	}

	static String join(Map<String, String> points) {
		List<String> out = new ArrayList<>();
		for (Map.Entry<String, String> p : points.entrySet())
			out.add(p.getKey() + SEP + p.getValue());
		return String.join("\n", out);
	}

	// ---- equations ----

	/**
	 * The points of a symbol, or of an equation of symbols (names, numbers, + - * / and parentheses, with the usual
	 * precedence) on the keys that all of its symbols have, in its first symbol's order. None for an unknown symbol or a
	 * malformed equation; a key whose value can't be computed (a division by zero) is left out.
	 */
	static Map<String, String> equation(String text, Function<String, Map<String, String>> plain) {
		Map<String, String> points = plain.apply(text.trim()), out = new LinkedHashMap<>();
		if (points != null)
			return points;
		List<String> tokens = new ArrayList<>();
		for (String t : text.split("(?<=[-+*/()])|(?=[-+*/()])"))
			if (!t.isBlank())
				tokens.add(t.trim());
		Map<String, Map<String, String>> data = new LinkedHashMap<>();
		for (String t : tokens)
			if (!t.matches("[-+*/()]") && number(t) == null && data.computeIfAbsent(t, plain) == null)
				return out;
		if (data.isEmpty())
			return out;
		for (String key : data.values().iterator().next().keySet()) {
			Map<String, BigDecimal> at = new HashMap<>();
			data.forEach((name, p) -> {
				if (number(p.get(key)) != null)
					at.put(name, number(p.get(key)));
			});
			if (at.size() < data.size())
				continue;
			try {
				Calc calc = new Calc(tokens, at);
				BigDecimal v = calc.sum();
				if (calc.next < tokens.size())
					return new LinkedHashMap<>();
				out.put(key, v.stripTrailingZeros().toPlainString());
			} catch (ArithmeticException e) {
				// this key's value can't be computed
			} catch (RuntimeException e) {
				return new LinkedHashMap<>();
			}
		}
		return out;
	}

	static BigDecimal number(String s) {
		try {
			return s == null ? null : new BigDecimal(s.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** Computes the tokens of an equation from the symbols' values at one key: sum = product (+|- product)*, product = factor (*|/ factor)*, factor = -factor | (sum) | number | symbol. */
	static final class Calc {
		final List<String> tokens;
		final Map<String, BigDecimal> at;
		int next;

		Calc(List<String> tokens, Map<String, BigDecimal> at) {
			this.tokens = tokens;
			this.at = at;
		}

		boolean take(String op) {
			boolean is = next < tokens.size() && tokens.get(next).equals(op);
			next += is ? 1 : 0;
			return is;
		}

		BigDecimal sum() {
			BigDecimal v = product();
			while (true)
				if (take("+"))
					v = v.add(product());
				else if (take("-"))
					v = v.subtract(product());
				else
					return v;
		}

		BigDecimal product() {
			BigDecimal v = factor();
			while (true)
				if (take("*"))
					v = v.multiply(factor());
				else if (take("/"))
					v = v.divide(factor(), MathContext.DECIMAL64);
				else
					return v;
		}

		BigDecimal factor() {
			if (take("-"))
				return factor().negate();
			if (take("(")) {
				BigDecimal v = sum();
				if (!take(")"))
					throw new IllegalArgumentException("no )");
				return v;
			}
			String t = tokens.get(next++);
			return number(t) != null ? number(t) : Objects.requireNonNull(at.get(t));
		}
	}
}
