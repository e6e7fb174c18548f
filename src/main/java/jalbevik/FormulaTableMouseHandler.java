/*
 * A double-click on the Download form's formula table sends the selected row's equation (column 1)
 * and description (column 2) to FrmDownload.addEquation.
 */
package jalbevik;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FormulaTableMouseHandler extends MouseAdapter {

	private final FrmDownload download;

	FormulaTableMouseHandler(FrmDownload download) {
		this.download = download;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// A double-click adds the formula's equation and description.
		if (e.getClickCount() == 2) {
			int row = download.ftable.getSelectedRow();
			// Row -1 tells addEquation to append a new symbol-table row rather than target an
			// existing one.
			FrmDownload.addEquation(-1, String.valueOf(download.ftable.getValueAt(row, 1)),
					String.valueOf(download.ftable.getValueAt(row, 2)));
		}
	}
}
