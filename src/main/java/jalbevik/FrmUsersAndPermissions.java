package jalbevik;

public class FrmUsersAndPermissions {

	public static String local_db = "";
	public static boolean lock;
	public static String db_type = "";
	public static String db_endpoint = "";
	public static String db_port = "";
	public static String db_name = "";
	public static String db_username = "";
	public static String db_password = "";
	public static String usertype = "";

	public static void main(String[] args) {
		// GAP: The one start: Jalbevik.main joined, and the remaining Excel operations
	}
}
