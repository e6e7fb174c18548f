package jalbevik;

import javax.swing.JSplitPane;

class JSplitPaneNoDivider extends JSplitPane {

	JSplitPaneNoDivider() {
		// GAP: Excel job "Download Series / Download Curve" (FrmDownload)
	}
}
