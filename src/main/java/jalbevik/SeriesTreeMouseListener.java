/*
 * Handles clicks in the chart's series tree: a right click shows the tree menu only when a path is
 * selected, a double click loads the selected symbol, and any other click loads the node's
 * children.
 */
package jalbevik;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.SwingUtilities;

class SeriesTreeMouseListener extends MouseAdapter {

	private final FrmSeriesChart chart;

	SeriesTreeMouseListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (SwingUtilities.isRightMouseButton(e)) {
			if (chart.seriesTree.getSelectionPath() != null) {
				FrmSeriesChart.showTreeMenu(chart, e);
			}
		} else if (e.getClickCount() == 2) {
			FrmSeriesChart.loadSelectedSymbol(chart, e);
		} else {
			FrmSeriesChart.loadTreeChildren(chart, e);
		}
	}
}
