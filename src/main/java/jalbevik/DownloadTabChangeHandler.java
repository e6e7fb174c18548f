package jalbevik;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Tab 1 is Internal and tab 2 Formulas. With no tab selected (index -1), all six search controls
 * are hidden.
 */
class DownloadTabChangeHandler implements ChangeListener {

	private final FrmDownload download;

	DownloadTabChangeHandler(FrmDownload download) {
		this.download = download;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		// Each tab shows its own search field and combo; Internal and Formulas load on being chosen.
		int tab = download.tabbedPane.getSelectedIndex();
		download.searchfld.setVisible(tab == 0);
		download.combo.setVisible(tab == 0);
		download.internalsearch.setVisible(tab == 1);
		download.internalcombo.setVisible(tab == 1);
		download.formulasearch.setVisible(tab == 2);
		download.formulacombo.setVisible(tab == 2);
		if (tab == 1)
			download.refreshInternalTree();
		if (tab == 2)
			FrmDownload.refreshFormulaTable(download);
	}
}
