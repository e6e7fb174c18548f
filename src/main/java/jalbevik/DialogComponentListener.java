package jalbevik;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class DialogComponentListener extends ComponentAdapter {

	private final FrmSeriesChart chart;

	DialogComponentListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void componentResized(ComponentEvent e) {
		// GAP: Chart series editor (FrmSeriesChart): New > Historical Chart and editing a chart
	}
}
