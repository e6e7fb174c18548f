package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveSymbolsAction implements ActionListener {

	private FrmCreateChart chart;
	private FrmDownload download;

	RemoveSymbolsAction(FrmCreateChart chart) {
		this.chart = chart;
	}

	RemoveSymbolsAction(FrmDownload download) {
		this.download = download;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (download != null) {
			FrmDownload.removeSelectedRows(download);
		} else {
			FrmCreateChart.removeSymbols(chart);
		}
	}
}
