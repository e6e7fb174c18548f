/*
 * A click passes FrmSeriesChart's static startDateField to StartCalendarHandler.pick, with no form
 * instance involved.
 */
package jalbevik;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JPanel;

class DateStartButtonListener extends MouseAdapter {

	DateStartButtonListener(FrmSeriesChart chart, JPanel panel) {
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		StartCalendarHandler.pick(FrmSeriesChart.startDateField);
	}
}
