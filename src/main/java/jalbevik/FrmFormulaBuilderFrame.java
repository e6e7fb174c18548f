package jalbevik;

import javax.swing.JFrame;

class FrmFormulaBuilderFrame extends JFrame {

	FrmFormulaBuilderFrame() {
		// GAP: Excel job "Download Series / Download Curve" (FrmDownload)
	}
}
