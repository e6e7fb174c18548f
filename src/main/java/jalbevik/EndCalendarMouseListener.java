/*
 * A click on the chart form's end-date control hands chart.endDateField to
 * StartCalendarHandler.pick; other mouse events do nothing.
 */
package jalbevik;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JPanel;

class EndCalendarMouseListener extends MouseAdapter {

	private final FrmCreateChart chart;

	EndCalendarMouseListener(FrmCreateChart chart, JPanel panel) {
		this.chart = chart;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		StartCalendarHandler.pick(chart.endDateField);
	}
}
