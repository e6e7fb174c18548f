package jalbevik;

import javax.swing.table.DefaultTableCellRenderer;

class WrapTableCellRenderer extends DefaultTableCellRenderer {

	WrapTableCellRenderer() {
		// GAP: Excel job "Download Series / Download Curve" (FrmDownload)
	}
}
