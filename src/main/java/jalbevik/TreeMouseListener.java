/*
 * A right click opens FrmCreateChart.showTreeMenu; any other click calls expandTreeNode and then
 * showTreeToolTip, each with the form and the event.
 */
package jalbevik;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.SwingUtilities;

class TreeMouseListener extends MouseAdapter {

	private final FrmCreateChart chart;

	TreeMouseListener(FrmCreateChart chart) {
		this.chart = chart;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (SwingUtilities.isRightMouseButton(e)) {
			FrmCreateChart.showTreeMenu(chart, e);
		} else {
			FrmCreateChart.expandTreeNode(chart, e);
			FrmCreateChart.showTreeToolTip(chart, e);
		}
	}
}
