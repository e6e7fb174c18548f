package jalbevik;

import java.awt.event.MouseEvent;
import javax.swing.tree.DefaultMutableTreeNode;

class LeafSelectThread extends Thread {

	private final FrmDownload download;
	private final DefaultMutableTreeNode node;
	private final MouseEvent event;

	LeafSelectThread(FrmDownload download, DefaultMutableTreeNode node, MouseEvent event) {
		this.download = download;
		this.node = node;
		this.event = event;
	}

	@Override
	public void run() {
		// GAP: Excel job "Download Series / Download Curve" (FrmDownload)
	}
}
