package jalbevik;

public class ExcelEventCom4j {

	public void selectionListen(String workbookname, String addinname, boolean curve) {
		// GAP: Excel job "Download Series / Download Curve" (FrmDownload)
	}
}
