/*
 * Passes a right click, with the form and the event, to FrmCreateChart.showTableMenu; clicks of
 * other buttons are ignored.
 */
package jalbevik;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.SwingUtilities;

class TableMouseListener extends MouseAdapter {

	private final FrmCreateChart chart;

	TableMouseListener(FrmCreateChart chart) {
		this.chart = chart;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (SwingUtilities.isRightMouseButton(e)) {
			FrmCreateChart.showTableMenu(chart, e);
		}
	}
}
