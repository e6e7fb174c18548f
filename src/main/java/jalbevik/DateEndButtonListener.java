/*
 * A click passes the series chart form's endDateField to StartCalendarHandler.pick.
 */
package jalbevik;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JPanel;

class DateEndButtonListener extends MouseAdapter {

	private final FrmSeriesChart chart;

	DateEndButtonListener(FrmSeriesChart chart, JPanel panel) {
		this.chart = chart;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// The end field is read from the chart instance, while the start field is static.
		StartCalendarHandler.pick(chart.endDateField);
	}
}
