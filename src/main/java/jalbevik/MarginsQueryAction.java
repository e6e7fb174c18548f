package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MarginsQueryAction implements ActionListener {

	private FrmCreateChart chart;
	private FrmDownload download;

	MarginsQueryAction(FrmCreateChart chart) {
		this.chart = chart;
	}

	MarginsQueryAction(FrmDownload download) {
		this.download = download;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// GAP: Excel job "Download Series / Download Curve" (FrmDownload)
	}
}
