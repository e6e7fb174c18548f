package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SpreadQueryAction implements ActionListener {

	private FrmCreateChart chart;
	private FrmDownload download;

	SpreadQueryAction(FrmCreateChart chart) {
		this.chart = chart;
	}

	SpreadQueryAction(FrmDownload download) {
		this.download = download;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// GAP: Excel job "Download Series / Download Curve" (FrmDownload)
	}
}
