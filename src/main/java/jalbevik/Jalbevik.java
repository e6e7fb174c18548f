/*
 * Program entry point that runs in one of two modes, chosen by the command line. The static
 * initializer first sets shared state: paths under the files directory, scale factors, progress
 * widgets, the default language and a daemon timer. With no arguments, main starts the desktop
 * application, which covers Windows monitoring, optional CPU sampling, Desktop.main on its own
 * thread and the MQ proxy. With arguments, args[0] names an operation. In that case main attaches
 * to the active workbook (except for InsertInternal), resolves the server and logs in. It then
 * fills the Desktop and FrmUsersAndPermissions fields and passes the remaining arguments to the
 * matching form or upload/download class.
 */
package jalbevik;

import excel.ClassFactory;
import excel._Application;
import excel._Workbook;

import java.awt.MouseInfo;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class Jalbevik {

	static boolean isInitialized = false;
	static boolean isRunning = false;
	public static String msSourceString;

	static _Application excelApp;
	static _Workbook activeWorkbook;
	public static String osName;
	public static boolean lockCSdb;
	private static String filesPath;
	private static String currentDir;
	static String pendingArgument;
	public static int dbno;

	static int uploadMode;
	static int checkCount;
	static int checkLimit;

	static String heavyLiftingLogUrl;
	static String normalServiceLogUrl;
	private static String cnLogUrl;

	public static JButton btnStop;

	static {
		// This block also assigns the fields declared below it. Those declarations have no
		// initializers, so the values set here persist. Giving any of them an initializer would
		// overwrite these values, because static initializers run in textual order.
		msSourceString = "";
		osName = System.getProperty("os.name");
		lockCSdb = false;
		filesPath = CommonMethods.getCurr() + "/files/";
		currentDir = CommonMethods.getCurr();
		pendingArgument = "";
		dbno = 1;
		heavyLiftingLogUrl = "www.vendor-host.example/datalink/log2HeavyLifting.html";
		normalServiceLogUrl = "www.vendor-host.example/datalink/log2NormalService.html";
		cnLogUrl = "www.vendor-host.example/datalink/log2CN.html";
		btnStop = new JButton("Cancel");
		cnFilePath = filesPath + "cn";
		langFilePath = filesPath + "/lang";
		dbnoFilePath = filesPath + "dbno";
		checkCpuFilePath = filesPath + "checkcpu";
		progressframe = new JFrame();
		progressBar = new JProgressBar(0, 100);
		scale = CommonMethods.getScale();
		scale2 = CommonMethods.getScale();
		xfactor = CommonMethods.getXFactor();
		thirdParty = new HashMap<String, String>();
		lang = "en";
		logoPath = filesPath + "curveserieslogo.png";
		// This is a daemon timer, so a task scheduled on it does not keep the JVM alive by itself.
		timerpt = new Timer(true);
		endtime = null;
	}
	private static String cnFilePath;
	private static String langFilePath;
	private static String dbnoFilePath;
	private static String checkCpuFilePath;
	public static JFrame progressframe;
	public static JProgressBar progressBar;
	public static float scale;
	public static float scale2;
	public static float xfactor;
	public static HashMap thirdParty;
	public static String lang;
	static String logoPath;
	public static Timer timerpt;
	public static Date endtime;

	public static void main(String[] args) {

		String osName = System.getProperty("os.name");
		String cnContent = "";
		// Read once here. In operation mode a value of "0" selects the normal-service server list,
		// and any other value selects the cn list.
		cnContent = CommonMethods.readFile(cnFilePath);

		// A missing or non-numeric dbno file leaves dbno at its default of 1.
		try {
			dbno = Integer.parseInt(CommonMethods.readFile(dbnoFilePath));
		} catch (Exception ex) {
		}
		// Every call with an operation other than InsertInternal is tied to a running workbook.
		// InsertInternal and the no-argument desktop start both take the else branch.
		if (args.length > 0 && !args[0].equals("InsertInternal")) {
			AutoProxy.getAutoProxy(true);
			String workbookPath = "";
			try {
				workbookPath = URLDecoder.decode(args[1], "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			String workbookname = "";
			try {
				// When args[1] is the add-in path (it contains jalbevik.xlam), the workbook name
				// is args[2]; otherwise args[1] is itself the name. For example, the arguments
				// ExcelUpload, an encoded add-in path and Book1.xlsx yield Book1.xlsx.
				if (workbookPath.contains("jalbevik.xlam"))
					workbookname = URLDecoder.decode(args[2], "UTF-8");
				else
					workbookname = URLDecoder.decode(args[1], "UTF-8");

				System.out.println("workbookname=" + workbookname);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// Looks the workbook up by name first. If that throws, it falls back to the active
			// workbook of the application that owns the object found by path.
			try {
				activeWorkbook = (_Workbook) ClassFactory
						.getActiveObject(workbookname);
			} catch (Exception ex1) {
				ex1.printStackTrace();
				activeWorkbook = ClassFactory
						.getActiveObject(workbookPath).getApplication()
						.getActiveWorkbook()
						.queryInterface(_Workbook.class);
			}

			excelApp = activeWorkbook.getApplication();
		}

		else {
			AutoProxy.getAutoProxy(false);
			// DelayedStartTask runs once, 10 000 ms later, on the daemon timer.
			timerpt.schedule(new DelayedStartTask(), 1000 * 10);

		}

		// Sets the default locale before any later formatting or parsing that depends on it.
		Locale.setDefault(new Locale("en", "SG"));

		lang = "en";
		// lang stays "en" if reading the lang file throws; otherwise it takes the file's content
		// as read.
		try {
			lang = CommonMethods.readFile(langFilePath);
		} catch (Exception ex1) {

		}
		try {
			// Removes a leftover cs.db-journal file and three jars in jalbevik-in_lib if they are
			// present. Each deletion has its own try, so one failure does not skip the others.
			Files.deleteIfExists(Paths.get(filesPath + "cs.db-journal"));
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		try {
			Files.deleteIfExists(Paths.get(currentDir
					+ "/jalbevik-in_lib/log4j-1.2.6.jar"));

		} catch (IOException ex) {
			ex.printStackTrace();
		}
		try {
			Files.deleteIfExists(Paths.get(currentDir
					+ "/jalbevik-in_lib/log4j-api-2.14.1.jar"));

		} catch (IOException ex) {
			ex.printStackTrace();
		}
		try {
			Files.deleteIfExists(Paths.get(currentDir
					+ "/jalbevik-in_lib/log4j-core-2.14.1.jar"));

		} catch (IOException ex) {
			ex.printStackTrace();
		}

		if (args.length == 0) {
			// Desktop mode replaces the scale computed in the static initializer with 1.
			scale = 1f;

			if (osName.contains("Windows")) {
				WindowsMonitorThread wmth = new WindowsMonitorThread();
				wmth.start();
			}
			String cpuContent = "1";
			// cpuContent defaults to "1", so sampling stays on unless the checkcpu file can be
			// read and holds something other than "1".
			try {
				cpuContent = CommonMethods.readFile(checkCpuFilePath);
			} catch (Exception el) {

			}
			System.out.println("Desktop" + cpuContent);
			System.out.println("Desktop" + cpuContent);

			if (cpuContent.equals("1")) {
				Timer timer = new Timer();
				// Samples every 1000 ms, starting immediately, on a non-daemon timer. With
				// sampling off, Desktop.cpu is pinned to 0.
				timer.scheduleAtFixedRate(new CpuSampleTask(), new Date(), 1000);
			} else {
				Desktop.cpu = 0;
			}

			// Desktop.main runs on its own thread, so main can go on to start the MQ proxy without
			// waiting for it.
			new Thread(() -> {

				Desktop.main(args);

			}).start();

			System.out.println("Desktop5");

			MQProxy mqProxy = new MQProxy();
			mqProxy.start();

		} else {

			// Operation mode uses the Bright colour style.
			CColor color = new CColor(0);
			color.style = "Bright";

			color.switchColor();

			String operation = args[0];
			WebServiceAPI.setbaseURLMainForExcel();
			new MQClient("getServers", false);

			System.out.println("server=" + WebServiceAPI.serverAddress);

			// The base URL is set and the server IP lists are fetched only when the MQ query left
			// no server address. A base URL with an empty host part skips the fetch.
			if (WebServiceAPI.serverAddress.equals("")) {
				WebServiceAPI.setbaseURLMain();
				if (!WebServiceAPI.baseURL.equals("http:///datalink/")
						&& !WebServiceAPI.baseURL.equals("https:///datalink/")) {
					WebServiceAPI.heavyLiftingServerIps = WebServiceAPI.serverips(heavyLiftingLogUrl);

					if (cnContent.equals("0"))
						WebServiceAPI.normalServiceServerIps = WebServiceAPI.serverips(normalServiceLogUrl);
					else
						WebServiceAPI.normalServiceServerIps = WebServiceAPI.serverips(cnLogUrl);

					WebServiceAPI.getFirstURL();
					WebServiceAPI.getFirstURL2();
				}
			}

			// An empty login response skips all parsing and leaves notLoginYet false. "null"
			// always exits, and "Error" exits except for FrmUsersAndPermissions.
			String token = WebServiceAPI.loginToken();
			SQLiteAPI.getCredentials(Desktop.username);
			boolean notLoginYet = false;
			String logResponse = WebServiceAPI.opLogin(token);

			// Field separator of the login response.
			String s = "\\!\\|\\%";

			if (!logResponse.equals("")) {
				if (logResponse.equals("null")) {
					new MsgBox(new JDialog(), CommonMethods.getMonitorPoint(100, 100), "Login Error",
							"Please Login.", false, 250, 150);
					System.exit(0);
				} else if (logResponse.equals("Error")) {
					if (!operation.equals("FrmUsersAndPermissions")) {
						new MsgBox(new JDialog(), CommonMethods.getMonitorPoint(100, 100), "Login Error",
								"Please Login.", false, 250, 100);
						System.exit(0);
					}
				} else {
					// Splitting with limit -1 keeps trailing empty fields, so the indices stay
					// fixed. Fields 0–3, 5, 6, 7 and 10 are read outside any try, so the response
					// is expected to carry at least eleven fields.
					Desktop.companyid = logResponse.split(s, -1)[0];
					Desktop.username = logResponse.split(s, -1)[1];
					Desktop.usertype = logResponse.split(s, -1)[2];
					Desktop.company = logResponse.split(s, -1)[3];
					Desktop.userid = logResponse.split(s, -1)[5];

					Desktop.lastmac = logResponse.split(s, -1)[6];
					try {
						// Field 9 has the user directory removed and is passed to
						// CommonMethods.left with its length minus 4. Any exception leaves lasthdd
						// unchanged.
						Desktop.lasthdd = CommonMethods.left(
								logResponse.split(s, -1)[9].replace(WebServiceAPI.getUserDirectory(), ""),
								logResponse.split(s, -1)[9].replace(WebServiceAPI.getUserDirectory(), "")
										.length() - 4);
					} catch (Exception ex13) {

					}

					// Field 7 is parsed as UTC, and the trailing .0 in the pattern is literal
					// text. A parse failure prints the trace and leaves Desktop.lasttime
					// unchanged.
					DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.0");
					sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

					String lastTimeS = logResponse.split(s, -1)[7];
					try {
						Desktop.lasttime = sdf.parse(lastTimeS);
					} catch (Exception ex1) {
						ex1.printStackTrace();
					}
					Desktop.logout = logResponse.split(s, -1)[10];

					// notLoginYet comes from the multiple-device check. It gates the startup
					// runnable, the init calls and every dispatch branch except ExcelLogin.
					notLoginYet = WebServiceAPI.multipleDevices();
					SQLiteAPI.insertCredentials();
				}

			}

			// For the five form operations, a FrmStartupRunnable is queued on the Swing event
			// thread, separately from the call to the form's main further down.
			if (operation.equals("FrmDownload") || operation.equals("FrmUpload")
					|| operation.equals("FrmCreateChart") || operation.equals("FrmUsersAndPermissions")
					|| operation.equals("FrmRTD")) {
				if (!notLoginYet) {
					SwingUtilities.invokeLater(new FrmStartupRunnable());
				}
			}

			// uploadMode is taken from the operation name: no suffix gives 0, Sheet gives 1 and
			// Cell gives 2. init runs here, before the matching main in the dispatch below.
			if (operation.equals("ExcelUpload")) {
				if (!notLoginYet) {
					uploadMode = 0;
					ExcelUpload.init();
				}
			} else if (operation.equals("ExcelDownload")) {
				if (!notLoginYet) {
					uploadMode = 0;
					ExcelDownload.init();
				}
			} else if (operation.equals("ExcelUploadSheet")) {
				if (!notLoginYet) {
					uploadMode = 1;
					ExcelUpload.init();
				}
			} else if (operation.equals("ExcelDownloadSheet")) {
				if (!notLoginYet) {
					uploadMode = 1;
					ExcelDownload.init();
				}
			} else if (operation.equals("ExcelUploadCell")) {
				if (!notLoginYet) {
					uploadMode = 2;
					ExcelUpload.init();
				}
			} else if (operation.equals("ExcelDownloadCell")) {
				if (!notLoginYet) {
					uploadMode = 2;
					ExcelDownload.init();
				}
			}

			// results[0] replaces local_db only when it is non-null. A results[1] of exactly "t"
			// sets lock, and any other value or null clears it.
			String[] results = WebServiceOps.getOpLocalLinkAndLock(Desktop.companyid);

			if (results[0] != null) {
				FrmUsersAndPermissions.local_db = results[0];
			}

			if (results[1] != null) {
				if (results[1].equals("t")) {
					FrmUsersAndPermissions.lock = true;
				} else {
					FrmUsersAndPermissions.lock = false;
				}

			} else {
				FrmUsersAndPermissions.lock = false;
			}

			// A local_db holding a colon-backslash path reads global settings for
			// FrmUsersAndPermissions and local settings otherwise; any other non-empty value is
			// looked up in the CS store, and an empty one uses local settings. Settings apply only
			// when the array has the checked shape (non-null first entry, or length 6); otherwise
			// the fields keep their previous values.
			if (!FrmUsersAndPermissions.local_db.equals("")) {
				if (FrmUsersAndPermissions.local_db.contains(":\\")) {
					if (operation.equals("FrmUsersAndPermissions")) {

						String[] LocalDBArr = SQLiteAPI.getOpDBSettingsFromGlobal();

						if (LocalDBArr[0] != null) {
							FrmUsersAndPermissions.db_type = LocalDBArr[0];
							FrmUsersAndPermissions.db_endpoint = LocalDBArr[1];
							FrmUsersAndPermissions.db_port = LocalDBArr[2];
							FrmUsersAndPermissions.db_name = LocalDBArr[3];
							FrmUsersAndPermissions.db_username = LocalDBArr[4];
							FrmUsersAndPermissions.db_password = CommonMethods.decode(LocalDBArr[5]);
						}

					} else {

						String[] LocalDBArr = SQLiteAPI.getOpDBSettingsFromLocal();

						if (LocalDBArr.length == 6) {
							FrmUsersAndPermissions.db_type = LocalDBArr[0];
							FrmUsersAndPermissions.db_endpoint = LocalDBArr[1];
							FrmUsersAndPermissions.db_port = LocalDBArr[2];
							FrmUsersAndPermissions.db_name = LocalDBArr[3];
							FrmUsersAndPermissions.db_username = LocalDBArr[4];
							FrmUsersAndPermissions.db_password = CommonMethods.decode(LocalDBArr[5]);
						}

					}
				} else {
					String[] LocalDBArr = SQLiteAPI.getOpDBSettingsFromCS(FrmUsersAndPermissions.local_db);
					if (LocalDBArr != null) {
						if (LocalDBArr.length == 6) {
							FrmUsersAndPermissions.db_type = LocalDBArr[0];
							FrmUsersAndPermissions.db_endpoint = LocalDBArr[1];
							FrmUsersAndPermissions.db_port = LocalDBArr[2];
							FrmUsersAndPermissions.db_name = LocalDBArr[3];
							FrmUsersAndPermissions.db_username = LocalDBArr[4];
							FrmUsersAndPermissions.db_password = CommonMethods.decode(LocalDBArr[5]);
						}
					}
				}
			} else {
				String[] LocalDBArr = SQLiteAPI.getOpDBSettingsFromLocal();

				if (LocalDBArr.length == 6) {
					FrmUsersAndPermissions.db_type = LocalDBArr[0];
					FrmUsersAndPermissions.db_endpoint = LocalDBArr[1];
					FrmUsersAndPermissions.db_port = LocalDBArr[2];
					FrmUsersAndPermissions.db_name = LocalDBArr[3];
					FrmUsersAndPermissions.db_username = LocalDBArr[4];
					FrmUsersAndPermissions.db_password = CommonMethods.decode(LocalDBArr[5]);
				}
			}

			// argsSub drops the operation, so argsSub[i] equals args[i+1]. Each target's main
			// receives this shorter array.
			List<String> argsList = new ArrayList(Arrays.asList(args));
			argsList.remove(0);
			String[] argsSub = argsList.toArray(new String[argsList.size()]);

			// Each branch below shows the translated multiple-login message and returns when
			// notLoginYet is set; otherwise it calls opFirstLogin and then the target's main.
			// InsertInternal calls opFirstLogin before that check.
			if (operation.equals("InsertInternal")) {
				WebServiceAPI.opFirstLogin(token);
				if (notLoginYet) {
					new MsgBox(new JDialog(), MouseInfo.getPointerInfo().getLocation(),
							SQLiteAPI.getTranslate("Multiple logins", lang),
							SQLiteAPI.getTranslate(
									"You were logged in in another desktop device. Please login to Jalbevik Desktop first.",
									lang),
							false, 350, 300);
					return;
				}
				ExcelAPI.uploadInternal(argsSub);
			}

			else if (operation.equals("FrmDownload")) {
				if (notLoginYet) {
					new MsgBox(new JDialog(), MouseInfo.getPointerInfo().getLocation(),
							SQLiteAPI.getTranslate("Multiple logins", lang),
							SQLiteAPI.getTranslate(
									"You were logged in in another desktop device. Please login to Jalbevik Desktop first.",
									lang),
							false, 350, 300);
					return;
				}
				// pendingArgument is read from the full args array, so args[5] here is argsSub[4].
				// A shorter array leaves it as the empty string.
				try {
					pendingArgument = args[5];
				} catch (Exception ex13) {

				}

				WebServiceAPI.opFirstLogin(token);
				FrmDownload.main(argsSub);
			} else if (operation.equals("FrmUpload")) {
				if (notLoginYet) {
					new MsgBox(new JDialog(), MouseInfo.getPointerInfo().getLocation(),
							SQLiteAPI.getTranslate("Multiple logins", lang),
							SQLiteAPI.getTranslate(
									"You were logged in in another desktop device. Please login to Jalbevik Desktop first.",
									lang),
							false, 350, 300);
					return;
				}
				try {
					pendingArgument = args[4];
				} catch (Exception ex13) {

				}

				WebServiceAPI.opFirstLogin(token);
				FrmUpload.main(argsSub);
			} else if (operation.equals("ExcelDownload") || operation.equals("ExcelDownloadSheet")
					|| operation.equals("ExcelDownloadCell")) {
				if (notLoginYet) {
					new MsgBox(new JDialog(), MouseInfo.getPointerInfo().getLocation(),
							SQLiteAPI.getTranslate("Multiple logins", lang),
							SQLiteAPI.getTranslate(
									"You were logged in in another desktop device. Please login to Jalbevik Desktop first.",
									lang),
							false, 350, 300);
					return;
				}
				WebServiceAPI.opFirstLogin(token);
				ExcelDownload.main(argsSub);
			} else if (operation.equals("ExcelUpload") || operation.equals("ExcelUploadSheet")
					|| operation.equals("ExcelUploadCell")) {
				if (notLoginYet) {
					new MsgBox(new JDialog(), MouseInfo.getPointerInfo().getLocation(),
							SQLiteAPI.getTranslate("Multiple logins", lang),
							SQLiteAPI.getTranslate(
									"You were logged in in another desktop device. Please login to Jalbevik Desktop first.",
									lang),
							false, 350, 300);
					return;
				}
				WebServiceAPI.opFirstLogin(token);
				ExcelUpload.main(argsSub);
			} else if (operation.equals("FrmCreateChart")) {

				if (notLoginYet) {
					new MsgBox(new JDialog(), MouseInfo.getPointerInfo().getLocation(),
							SQLiteAPI.getTranslate("Multiple logins", lang),
							SQLiteAPI.getTranslate(
									"You were logged in in another desktop device. Please login to Jalbevik Desktop first.",
									lang),
							false, 350, 300);
					return;
				}
				try {
					pendingArgument = args[5];
				} catch (Exception ex13) {

				}

				WebServiceAPI.opFirstLogin(token);
				FrmCreateChart.main(argsSub);
			} else if (operation.equals("FrmUsersAndPermissions")) {

				if (notLoginYet) {
					new MsgBox(new JDialog(), MouseInfo.getPointerInfo().getLocation(),
							SQLiteAPI.getTranslate("Multiple logins", lang),
							SQLiteAPI.getTranslate(
									"You were logged in in another desktop device. Please login to Jalbevik Desktop first.",
									lang),
							false, 350, 300);
					return;
				}
				try {
					// Here it is args[3], which is argsSub[2].
					pendingArgument = args[3];
				} catch (Exception ex13) {

				}

				WebServiceAPI.opFirstLogin(token);
				FrmUsersAndPermissions.main(argsSub);
			} else if (operation.equals("FrmRTD")) {

				if (notLoginYet) {
					new MsgBox(new JDialog(), MouseInfo.getPointerInfo().getLocation(),
							SQLiteAPI.getTranslate("Multiple logins", lang),
							SQLiteAPI.getTranslate(
									"You were logged in in another desktop device. Please login to Jalbevik Desktop first.",
									lang),
							false, 350, 300);
					return;
				}
				try {
					pendingArgument = args[5];
				} catch (Exception ex13) {

				}

				WebServiceAPI.opFirstLogin(token);
				FrmRTD.main(argsSub);
			} else if (operation.equals("ExcelLogin")) {
				// ExcelLogin skips the multiple-login check. userType comes from response field 2
				// only when a response was received.
				WebServiceAPI.setbaseURLMainForExcel();
				WebServiceAPI.setbaseURLMainForExcel();

				if (!logResponse.equals(""))
					WebServiceAPI.userType = logResponse.split(s, -1)[2];

				ExcelAPI excelApi = new ExcelAPI();
				String workbookPath = "";
				String xlmWorkbookName = "";
				try {

					// Applies the same workbook-name rule as at startup, but on argsSub, so
					// argsSub[1] is the same value as args[1] there.
					workbookPath = URLDecoder.decode(argsSub[1], "UTF-8");

					if (workbookPath.contains("jalbevik.xlam"))
						xlmWorkbookName = URLDecoder.decode(argsSub[2], "UTF-8");
					else
						xlmWorkbookName = URLDecoder.decode(argsSub[1], "UTF-8");

				}

				catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				// With the add-in path supplied, the extra argument is argsSub[3]. Without it, the
				// workbook path is replaced by a fixed add-in path and the argument is argsSub[2].
				if (workbookPath.contains("jalbevik.xlam")) {
					WebServiceAPI.excelArgument = argsSub[3];
				} else {
					workbookPath = "C:/JalbeVik/jalbevik.xlam";
					WebServiceAPI.excelArgument = argsSub[2];
				}

				excelApi.callExcelLoginStatusMacro(xlmWorkbookName, workbookPath, WebServiceAPI.userType);

				try {
					// Pauses for one second after calling the macro, then exits the JVM;
					// ExcelLogin always ends the process here.
					Thread.sleep(1000);
				} catch (InterruptedException ex1) {
					ex1.printStackTrace();
				}
				System.exit(0);

			}

		}
	}

}
