package jalbevik;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Vector;

/**
 * The desktop's message port, on the loopback port of files/mqport: a client sends one line and reads one line
 * back (protocol in README).
 */
class MQProxy extends Thread {

	@Override
	public void run() {
		try (ServerSocket server = new ServerSocket(
				Integer.parseInt(CommonMethods.readFile(CommonMethods.getCurr() + "/files/mqport")), 50,
				InetAddress.getLoopbackAddress())) {
			while (true)
				try (Socket socket = server.accept()) {
					String reply;
					try {
						reply = answer(new BufferedReader(
								new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine());
					} catch (Exception ex) {
						reply = "Error";
					}
					socket.getOutputStream().write((reply + "\n").getBytes(StandardCharsets.UTF_8));
				} catch (Exception ex) {
				}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	static String answer(String message) throws Exception {
		if (message.equals("getDashboards")) {
			String paths = "";
			for (int i = 0; i < Desktop.menu.dashboards.size(); i++)
				paths += (i == 0 ? "" : "!|%") + Desktop.path(i);
			return paths;
		}
		if (message.equals("getServers"))
			return WebServiceAPI.base().replaceAll("^\\w+://|/datalink/$", "");
		// A chart as FrmCreateChart.createChart serializes it: rows, colours, analysis data, analysis column, extras,
		// thickness, style, dashboard path, title, start, end, seasonal, start month, end month, lines, normalize.
		Vector v = (Vector) CommonMethods.fromString(message);
		int dashboard = Desktop.indexOf((String) v.get(7));
		if (dashboard < 0)
			return "Error";
		Desktop.setChart(dashboard, -1, "Series",
				new Vector(Arrays.asList(v.get(0), null, v.get(1), v.get(5), v.get(6), v.get(2), v.get(3), v.get(4))),
				(String) v.get(9), (String) v.get(10), (String) v.get(8), (Boolean) v.get(11), (Boolean) v.get(15),
				(Integer) v.get(12), (Integer) v.get(13), (Integer) v.get(14), true);
		return "ok";
	}
}
