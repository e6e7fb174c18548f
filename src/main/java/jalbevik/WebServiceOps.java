package jalbevik;

public class WebServiceOps {

	public static String getOpDesc(String mode, String query) {
		// GAP: The vendor data service: its stand-in and the program's client side (WebServiceAPI, WebServiceOps, tree loading)
		return "";
	}

	public static String getOpDetails(String key) {
		// GAP: The vendor data service: its stand-in and the program's client side (WebServiceAPI, WebServiceOps, tree loading)
		return "";
	}

	public static String[][] getOpUserDashBoardGroup() {
		// GAP: The vendor data service: its stand-in and the program's client side (WebServiceAPI, WebServiceOps, tree loading)
		return new String[0][0];
	}

	public static String[] getOpLocalLinkAndLock(String companyid) {
		// GAP: The vendor data service: its stand-in and the program's client side (WebServiceAPI, WebServiceOps, tree loading)
		return new String[2];
	}
}
