package jalbevik;

import excel.ClassFactory;
import excel.Range;

public class ExcelAPI {

	public static Range getStrToRange(String workbookname, String address, Object sheet) {
		return ClassFactory.getActiveObject(workbookname).getRange(address);
	}

	public static void uploadInternal(String[] args) {
		// GAP: The one start: Jalbevik.main joined, and the remaining Excel operations
	}

	public void callExcelLoginStatusMacro(String workbookname, String addinPath, String usertype) {
		// GAP: The one start: Jalbevik.main joined, and the remaining Excel operations
	}
}
