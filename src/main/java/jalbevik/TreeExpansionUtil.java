package jalbevik;

import javax.swing.JTree;

class TreeExpansionUtil {

	private final JTree tree;

	TreeExpansionUtil(JTree tree) {
		this.tree = tree;
	}

	String getExpansionState() {
		// GAP: Excel job "Download Series / Download Curve" (FrmDownload)
		return "";
	}

	void setExpansionState(String state) {
		// GAP: Excel job "Download Series / Download Curve" (FrmDownload)
	}
}
