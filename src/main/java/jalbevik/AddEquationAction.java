package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddEquationAction implements ActionListener {

	private FrmCreateChart chart;
	private FrmDownload download;

	AddEquationAction(FrmCreateChart chart) {
		this.chart = chart;
	}

	AddEquationAction(FrmDownload download) {
		this.download = download;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// GAP: Excel job "Download Series / Download Curve" (FrmDownload)
	}
}
