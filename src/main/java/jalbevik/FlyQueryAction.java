package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FlyQueryAction implements ActionListener {

	private FrmCreateChart chart;
	private FrmDownload download;

	FlyQueryAction(FrmCreateChart chart) {
		this.chart = chart;
	}

	FlyQueryAction(FrmDownload download) {
		this.download = download;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// GAP: Excel job "Download Series / Download Curve" (FrmDownload)
	}
}
