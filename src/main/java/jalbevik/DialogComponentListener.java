package jalbevik;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class DialogComponentListener extends ComponentAdapter {

	private final FrmSeriesChart chart;

	DialogComponentListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	// The content follows the dialog's size: the split pane takes what the search fields above and the buttons
	// below leave, and the buttons keep to the bottom.
	@Override
	public void componentResized(ComponentEvent e) {
		// The dialog is validated first, so the chart's size is current. With a scale of 1.5, g is
		// 30: the split pane loses 60 in width and 300 in height, and the buttons sit 105 above
		// the bottom.
		chart.parentDialog.validate();
		int w = chart.getWidth(), h = chart.getHeight(), g = (int) (20 * chart.scaleFactor);
		chart.contentPanel.setSize(w, h);
		chart.splitPane.setSize(w - 2 * g, h - 10 * g);
		chart.actionPanel.setLocation(chart.actionPanel.getX(), h - 7 * g / 2);
		chart.contentPanel.validate();
	}
}
