package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RenamePathAction implements ActionListener {

	private FrmCreateChart chart;
	private FrmDownload download;

	RenamePathAction(FrmCreateChart chart) {
		this.chart = chart;
	}

	RenamePathAction(FrmDownload download) {
		this.download = download;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (download != null) {
			FrmDownload.renamePath(download);
		} else {
			FrmCreateChart.renamePath(chart);
		}
	}
}
