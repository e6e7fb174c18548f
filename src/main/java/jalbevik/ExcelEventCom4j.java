package jalbevik;

import excel.AppEvents;
import excel.ClassFactory;
import excel.Range;

/** Listens to the selection of a workbook's Excel: a selection there keeps the open form in front. */
public class ExcelEventCom4j {

	public void selectionListen(String workbookname, String addinname, boolean curve) {
		ClassFactory.getActiveObject(workbookname).getApplication().advise(AppEvents.class, new AppEvents() {
			@Override
			public void sheetSelectionChange(Range target) {
				if (FrmDownload.dialog != null)
					FrmDownload.senttofront(true);
				else if (FrmCreateChart.mainDialog != null)
					FrmCreateChart.senttofront(true);
			}
		});
	}
}
