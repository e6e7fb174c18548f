package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

class RefreshTimerListener implements ActionListener {

	RefreshTimerListener(FrmCreateChart chart) {
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Stops with the form, so the process can end when the form is closed.
		if (!FrmCreateChart.mainDialog.isDisplayable())
			((Timer) e.getSource()).stop();
		FrmCreateChart.mainPanel.repaint();
	}
}
