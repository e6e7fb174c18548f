package jalbevik;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import excel.ClassFactory;
import excel.Range;

public class ExcelAPI {

	public static Range getStrToRange(String workbookname, String address, Object sheet) {
		return ClassFactory.getActiveObject(workbookname).getRange(address);
	}

	// Inserts the table whose corner is the selection's first cell into the internal store, under the sheet's name.
	// args: the add-in path, and the workbook when that path holds jalbevik.xlam.
	public static void uploadInternal(String[] args) {
		// Workbook names arrive URL-encoded. When the first argument is the add-in itself, the
		// workbook is the second.
		String book = URLDecoder.decode(args[args[0].contains("jalbevik.xlam") ? 1 : 0], StandardCharsets.UTF_8);
		// getResize(1, 1) keeps only the first cell of a multi-cell selection.
		Range corner = ClassFactory.getActiveObject(book).getApplication().getSelection().getResize(1, 1);
		System.out.println(SQLiteAPI.insertInternal(corner.getSheetName(), ExcelUpload.table(corner)));
	}

	// Runs the add-in's LoginStatus macro with the user type and the add-in's launch argument.
	public void callExcelLoginStatusMacro(String workbookname, String addinPath, String usertype) {
		// Strips everything up to the last slash or backslash, e.g. C:\x\jalbevik.xlam becomes
		// jalbevik.xlam!LoginStatus.
		ClassFactory.getActiveObject(workbookname).getApplication()
				.run(addinPath.replaceAll(".*[\\\\/]", "") + "!LoginStatus", usertype, WebServiceAPI.excelArgument);
	}
}
