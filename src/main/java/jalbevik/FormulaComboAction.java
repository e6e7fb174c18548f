/*
 * A choice in the Download form's formula combo reloads the formula table through
 * FrmDownload.refreshFormulaTable, as each key in its search field does.
 */
package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FormulaComboAction implements ActionListener {

	private final FrmDownload download;

	FormulaComboAction(FrmDownload download) {
		this.download = download;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		FrmDownload.refreshFormulaTable(download);
	}
}
