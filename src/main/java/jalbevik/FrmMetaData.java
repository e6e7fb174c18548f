package jalbevik;

import javax.swing.JDialog;
import javax.swing.JPanel;

class FrmMetaData extends JPanel {

	private final JDialog dialog;
	private final String symbol;

	FrmMetaData(JDialog dialog, String symbol) {
		this.dialog = dialog;
		this.symbol = symbol;
		// GAP: Chart series editor (FrmSeriesChart): New > Historical Chart and editing a chart
	}
}
