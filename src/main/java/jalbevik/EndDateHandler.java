package jalbevik;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Only selects the text; the value is left for the user to replace.
 */
class EndDateHandler extends MouseAdapter {

	private final FrmDownload download;

	EndDateHandler(FrmDownload download) {
		this.download = download;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// A click selects the end date ("Today()" at first), so typing replaces it.
		download.dtfld2.selectAll();
	}
}
