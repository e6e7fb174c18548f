/*
 * A button action that passes its chart form to FrmCreateChart.createChart on every click.
 */
package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CreateAction implements ActionListener {

	private final FrmCreateChart chart;

	CreateAction(FrmCreateChart chart) {
		this.chart = chart;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		FrmCreateChart.createChart(chart);
	}
}
