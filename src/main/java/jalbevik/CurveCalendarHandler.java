/*
 * A click passes the download form's dtfld2 field to StartCalendarHandler.pick, whatever the
 * click's button or position.
 */
package jalbevik;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CurveCalendarHandler extends MouseAdapter {

	private final FrmDownload download;

	CurveCalendarHandler(FrmDownload download) {
		this.download = download;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		StartCalendarHandler.pick(download.dtfld2);
	}
}
