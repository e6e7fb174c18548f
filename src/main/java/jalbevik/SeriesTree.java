package jalbevik;

import javax.swing.JTree;

class SeriesTree extends JTree {

	private final FrmSeriesChart chart;

	SeriesTree(FrmSeriesChart chart) {
		this.chart = chart;
		// GAP: Chart series editor (FrmSeriesChart): New > Historical Chart and editing a chart
	}
}
