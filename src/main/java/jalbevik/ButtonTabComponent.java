package jalbevik;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

class ButtonTabComponent extends JPanel {

	private final JTabbedPane pane;

	ButtonTabComponent(JTabbedPane pane) {
		this.pane = pane;
		// GAP: Excel job "Download Series / Download Curve" (FrmDownload)
	}
}
