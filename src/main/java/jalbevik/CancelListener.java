/*
 * Disposes the parent dialog of the series chart form that was passed in.
 */
package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener {

	private final FrmSeriesChart chart;

	CancelListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		chart.parentDialog.dispose();
	}
}
