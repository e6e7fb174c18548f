package jalbevik;

/** Started on its own, without Jalbevik.main, the form asks the desktop for its vendor server as Jalbevik.main does. */
class ChartInitializer {

	ChartInitializer(FrmCreateChart chart) {
		// An empty address means no server is known yet, so the servers are asked for.
		if (WebServiceAPI.serverAddress.equals(""))
			new MQClient("getServers", false);
	}
}
