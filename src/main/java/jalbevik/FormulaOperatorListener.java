/*
 * An action on the series chart's operator control reloads its formula list with
 * FrmSeriesChart.loadFormulas, as each search key does.
 */
package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FormulaOperatorListener implements ActionListener {

	private final FrmSeriesChart chart;

	FormulaOperatorListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		FrmSeriesChart.loadFormulas(chart);
	}
}
