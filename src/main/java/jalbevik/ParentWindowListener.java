package jalbevik;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ParentWindowListener extends WindowAdapter {

	private final FrmSeriesChart chart;

	ParentWindowListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void windowClosed(WindowEvent e) {
		// GAP: Chart series editor (FrmSeriesChart): New > Historical Chart and editing a chart
	}
}
