package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TreePreviewAction implements ActionListener {

	private FrmCreateChart chart;
	private FrmDownload download;

	TreePreviewAction(FrmCreateChart chart) {
		this.chart = chart;
	}

	TreePreviewAction(FrmDownload download) {
		this.download = download;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// GAP: Excel job "Download Series / Download Curve" (FrmDownload)
	}
}
