package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CondorQueryAction implements ActionListener {

	private FrmCreateChart chart;
	private FrmDownload download;

	CondorQueryAction(FrmCreateChart chart) {
		this.chart = chart;
	}

	CondorQueryAction(FrmDownload download) {
		this.download = download;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// GAP: Excel job "Download Series / Download Curve" (FrmDownload)
	}
}
