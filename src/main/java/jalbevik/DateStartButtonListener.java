package jalbevik;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JPanel;

class DateStartButtonListener extends MouseAdapter {

	private final FrmSeriesChart chart;
	private final JPanel panel;

	DateStartButtonListener(FrmSeriesChart chart, JPanel panel) {
		this.chart = chart;
		this.panel = panel;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		StartCalendarHandler.pick(FrmSeriesChart.startDateField);
	}
}
