package jalbevik;

public class WebServiceAPI {

	public static String baseURL = "";
	public static String serverAddress = "";
	public static String firstUrl = "";
	public static String secondUrl = "";
	public static String[] heavyLiftingServerIps = new String[0];
	public static String[] normalServiceServerIps = new String[0];
	public static String launchArg = "";
	public static String excelArgument = "";
	public static String userType = "";
	public static String tableName = "";

	public static void disableSslVerification() {
		// GAP: The vendor data service: its stand-in and the program's client side (WebServiceAPI, WebServiceOps, tree loading)
	}

	public static void setbaseURLMain() {
		// GAP: The vendor data service: its stand-in and the program's client side (WebServiceAPI, WebServiceOps, tree loading)
	}

	public static void setbaseURLMainForExcel() {
		// GAP: The vendor data service: its stand-in and the program's client side (WebServiceAPI, WebServiceOps, tree loading)
	}

	public static String[] serverips(String url) {
		// GAP: The vendor data service: its stand-in and the program's client side (WebServiceAPI, WebServiceOps, tree loading)
		return new String[0];
	}

	public static void getFirstURL() {
		// GAP: The vendor data service: its stand-in and the program's client side (WebServiceAPI, WebServiceOps, tree loading)
	}

	public static void getFirstURL2() {
		// GAP: The vendor data service: its stand-in and the program's client side (WebServiceAPI, WebServiceOps, tree loading)
	}

	public static String getUserDirectory() {
		// GAP: The vendor data service: its stand-in and the program's client side (WebServiceAPI, WebServiceOps, tree loading)
		return "";
	}

	public static String loginToken() {
		// GAP: The vendor data service: its stand-in and the program's client side (WebServiceAPI, WebServiceOps, tree loading)
		return "";
	}

	public static String opLogin(String token) {
		// GAP: The vendor data service: its stand-in and the program's client side (WebServiceAPI, WebServiceOps, tree loading)
		return "";
	}

	public static String opFirstLogin(String token) {
		// GAP: The vendor data service: its stand-in and the program's client side (WebServiceAPI, WebServiceOps, tree loading)
		return "Error";
	}

	public static boolean multipleDevices() {
		// GAP: The vendor data service: its stand-in and the program's client side (WebServiceAPI, WebServiceOps, tree loading)
		return false;
	}

	public static String opISQ(String op, String arg, String token) {
		// GAP: The vendor data service: its stand-in and the program's client side (WebServiceAPI, WebServiceOps, tree loading)
		return "Error";
	}
}
