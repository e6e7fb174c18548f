/*
 * Each released key in the Download form's formula search field reloads the formula table, so the
 * list follows the text as typed.
 */
package jalbevik;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class FormulaSearchKeyHandler extends KeyAdapter {

	private final FrmDownload download;

	FormulaSearchKeyHandler(FrmDownload download) {
		this.download = download;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		FrmDownload.refreshFormulaTable(download);
	}
}
