package jalbevik;

import java.awt.event.MouseEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.SwingUtilities;

class SymbolLoadThread extends Thread {

	private final DefaultMutableTreeNode node;

	SymbolLoadThread(FrmSeriesChart chart, DefaultMutableTreeNode node, MouseEvent event) {
		this.node = node;
	}

	@Override
	public void run() {
		// A double-clicked (or Enter's) leaf joins the table; the first one also sets the dates and seasonal options.
		String[] leaf = TreeCellRenderer.parts(node);
		// The table row and the seasonal change run on the event dispatch thread, in that order.
		SwingUtilities.invokeLater(() -> {
			FrmSeriesChart.addEquation(-1, leaf[0], leaf[1], leaf[1], "");
			FrmSeriesChart.changeSeasonal(node.toString(), 1, 12);
		});
	}
}
