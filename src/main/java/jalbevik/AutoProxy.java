package jalbevik;

class AutoProxy {

	static void getAutoProxy(boolean excel) {
		// GAP: The vendor data service: its stand-in and the program's client side (WebServiceAPI, WebServiceOps, tree loading)
	}
}
