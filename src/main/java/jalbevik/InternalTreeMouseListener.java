/*
 * A right click opens the series editor's tree menu, but only while the internal tree has a
 * selection; without one, or with any other button, nothing happens.
 */
package jalbevik;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.SwingUtilities;

class InternalTreeMouseListener extends MouseAdapter {

	private final FrmSeriesChart chart;

	InternalTreeMouseListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (SwingUtilities.isRightMouseButton(e) && chart.internalTree.getSelectionPath() != null) {
			FrmSeriesChart.showTreeMenu(chart, e);
		}
	}
}
