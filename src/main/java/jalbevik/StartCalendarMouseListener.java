/*
 * Opens the shared date picker on Create Chart's static start date field; the constructor keeps
 * neither argument.
 */
package jalbevik;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JPanel;

class StartCalendarMouseListener extends MouseAdapter {

	StartCalendarMouseListener(FrmCreateChart chart, JPanel panel) {
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		StartCalendarHandler.pick(FrmCreateChart.startDateField);
	}
}
