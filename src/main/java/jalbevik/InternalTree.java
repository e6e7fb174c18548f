package jalbevik;

import javax.swing.JTree;

class InternalTree extends JTree {

	private final FrmSeriesChart chart;

	InternalTree(FrmSeriesChart chart) {
		this.chart = chart;
		// GAP: Chart series editor (FrmSeriesChart): New > Historical Chart and editing a chart
	}
}
