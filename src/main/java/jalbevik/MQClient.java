package jalbevik;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * The add-in's client of the desktop's MQProxy (port in files/mqport): sends one line, reads one line back. A request
 * (send false) keeps its answer: "getDashboards" in FrmCreateChart.dashboardlist, "getServers" in
 * WebServiceAPI.serverAddress; without a desktop both stay "".
 */
class MQClient {

	MQClient(String message, boolean send) {
		String reply = "";
		try (Socket socket = new Socket(InetAddress.getLoopbackAddress(),
				Integer.parseInt(CommonMethods.readFile(CommonMethods.getCurr() + "/files/mqport")))) {
			socket.getOutputStream().write((message + "\n").getBytes(StandardCharsets.UTF_8));
			reply = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
		} catch (Exception ex) {
		}
		if (send)
			return;
		if (message.equals("getDashboards"))
			FrmCreateChart.dashboardlist = reply;
		else
			WebServiceAPI.serverAddress = reply;
	}
}
