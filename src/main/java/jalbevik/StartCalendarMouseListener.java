package jalbevik;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JPanel;

class StartCalendarMouseListener extends MouseAdapter {

	private final FrmCreateChart chart;
	private final JPanel panel;

	StartCalendarMouseListener(FrmCreateChart chart, JPanel panel) {
		this.chart = chart;
		this.panel = panel;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		StartCalendarHandler.pick(FrmCreateChart.startDateField);
	}
}
