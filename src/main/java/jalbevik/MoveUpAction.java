package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MoveUpAction implements ActionListener {

	private FrmCreateChart chart;
	private FrmDownload download;

	MoveUpAction(FrmCreateChart chart) {
		this.chart = chart;
	}

	MoveUpAction(FrmDownload download) {
		this.download = download;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (download != null) {
			FrmDownload.moveRowsUp(download);
		} else {
			FrmCreateChart.moveUp(chart);
		}
	}
}
