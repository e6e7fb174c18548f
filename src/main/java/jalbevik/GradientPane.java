package jalbevik;

import javax.swing.JPanel;

class GradientPane extends JPanel {

	GradientPane() {
		// GAP: Chart series editor (FrmSeriesChart): New > Historical Chart and editing a chart
	}
}
