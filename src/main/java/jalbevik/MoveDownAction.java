package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MoveDownAction implements ActionListener {

	private FrmCreateChart chart;
	private FrmDownload download;

	MoveDownAction(FrmCreateChart chart) {
		this.chart = chart;
	}

	MoveDownAction(FrmDownload download) {
		this.download = download;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (download != null) {
			FrmDownload.moveRowsDown(download);
		} else {
			FrmCreateChart.moveDown(chart);
		}
	}
}
