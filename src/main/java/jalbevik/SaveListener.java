/*
 * Saves the chart through FrmSeriesChart.save, then closes the chart's parent dialog whatever the
 * save did.
 */
package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveListener implements ActionListener {

	private final FrmSeriesChart chart;

	SaveListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		FrmSeriesChart.save(chart);
		chart.parentDialog.dispose();
	}
}
