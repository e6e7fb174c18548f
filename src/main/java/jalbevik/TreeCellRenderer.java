package jalbevik;

import javax.swing.tree.DefaultTreeCellRenderer;

class TreeCellRenderer extends DefaultTreeCellRenderer {

	private final boolean internal;
	private final float scale;

	TreeCellRenderer(boolean internal, float scale) {
		this.internal = internal;
		this.scale = scale;
		// GAP: Excel job "Download Series / Download Curve" (FrmDownload)
	}
}
