package jalbevik;

import excel.Range;

public class ExcelAPI {

	public static Range getStrToRange(String workbookname, String address, Object sheet) {
		// GAP: Excel job "Download Series / Download Curve" (FrmDownload)
		return null;
	}

	public static void uploadInternal(String[] args) {
		// GAP: The one start: Jalbevik.main joined, and the remaining Excel operations
	}

	public void callExcelLoginStatusMacro(String workbookname, String addinPath, String usertype) {
		// GAP: The one start: Jalbevik.main joined, and the remaining Excel operations
	}
}
