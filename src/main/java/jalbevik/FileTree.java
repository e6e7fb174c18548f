package jalbevik;

import javax.swing.JTree;

class FileTree extends JTree {

	private final FrmCreateChart chart;

	FileTree(FrmCreateChart chart) {
		this.chart = chart;
		// GAP: Excel job "Create Chart" (FrmCreateChart) and the add-in's message client (MQClient)
	}
}
