/*
 * On a right click, opens the series menu for the chart and passes it the click event; other
 * buttons do nothing here.
 */
package jalbevik;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.SwingUtilities;

class SeriesTableMouseListener extends MouseAdapter {

	private final FrmSeriesChart chart;

	SeriesTableMouseListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (SwingUtilities.isRightMouseButton(e)) {
			FrmSeriesChart.showSeriesMenu(chart, e);
		}
	}
}
