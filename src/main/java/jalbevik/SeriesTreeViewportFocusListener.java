package jalbevik;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SeriesTreeViewportFocusListener extends FocusAdapter {

	private final FrmSeriesChart chart;

	SeriesTreeViewportFocusListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void focusGained(FocusEvent e) {
		chart.repaintPanes();
	}

	@Override
	public void focusLost(FocusEvent e) {
		chart.repaintPanes();
	}
}
