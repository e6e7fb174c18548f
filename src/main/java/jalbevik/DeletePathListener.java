/*
 * A button action that passes its series chart form to FrmSeriesChart.deletePath on every click.
 */
package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeletePathListener implements ActionListener {

	private final FrmSeriesChart chart;

	DeletePathListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		FrmSeriesChart.deletePath(chart);
	}
}
