package jalbevik;

import java.util.Date;
import java.util.Vector;

import javax.swing.table.TableModel;

public class Desktop {

	public static String username = "";
	public static String usertype = "";
	public static String company = "";
	public static String companyid = "";
	public static String userid = "";
	public static String lastmac = "";
	public static String lasthdd = "";
	public static Date lasttime;
	public static String logout = "";
	public static int fontSize = 14;
	public static double cpu;

	public static void main(String[] args) {
		// GAP: Desktop program: Desktop, the dashboard bar, chart windows, Auto-arrange, and the desktop's message port (MQProxy)
	}

	static void setChart(int dashboard, int chart, String type, Vector vector, String start, String end, String title,
			boolean seasonal, boolean normalize, int startMonth, int endMonth, int lines, boolean save) {
		// GAP: Desktop program: Desktop, the dashboard bar, chart windows, Auto-arrange, and the desktop's message port (MQProxy)
	}

	static void closeChart(int key, int group) {
		// GAP: Desktop program: Desktop, the dashboard bar, chart windows, Auto-arrange, and the desktop's message port (MQProxy)
	}

	static void selectDashboard(String path) {
		// GAP: Desktop program: Desktop, the dashboard bar, chart windows, Auto-arrange, and the desktop's message port (MQProxy)
	}

	static int bringFramesToFront(int dashboard) {
		// GAP: Desktop program: Desktop, the dashboard bar, chart windows, Auto-arrange, and the desktop's message port (MQProxy)
		return 0;
	}

	static Vector getChartNames(int dashboard) {
		// GAP: Desktop program: Desktop, the dashboard bar, chart windows, Auto-arrange, and the desktop's message port (MQProxy)
		return new Vector();
	}

	static int countFrames(int dashboard) {
		// GAP: Desktop program: Desktop, the dashboard bar, chart windows, Auto-arrange, and the desktop's message port (MQProxy)
		return 0;
	}

	static void rearrangeCharts(int dashboard, TableModel order, int[] monitorPriority, int partialScreen, int perRow,
			int perColumn) {
		// GAP: Desktop program: Desktop, the dashboard bar, chart windows, Auto-arrange, and the desktop's message port (MQProxy)
	}

	static void rearrangeAllCharts(int[] monitorPriority, int partialScreen, int perRow, int perColumn) {
		// GAP: Desktop program: Desktop, the dashboard bar, chart windows, Auto-arrange, and the desktop's message port (MQProxy)
	}
}
