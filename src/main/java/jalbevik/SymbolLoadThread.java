package jalbevik;

import java.awt.event.MouseEvent;
import javax.swing.tree.DefaultMutableTreeNode;

class SymbolLoadThread extends Thread {

	private final FrmSeriesChart chart;
	private final DefaultMutableTreeNode node;
	private final MouseEvent event;

	SymbolLoadThread(FrmSeriesChart chart, DefaultMutableTreeNode node, MouseEvent event) {
		this.chart = chart;
		this.node = node;
		this.event = event;
	}

	@Override
	public void run() {
		// GAP: Chart series editor (FrmSeriesChart): New > Historical Chart and editing a chart
	}
}
