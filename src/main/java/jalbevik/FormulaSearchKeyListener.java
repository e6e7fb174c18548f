/*
 * Each released key in the series chart's formula search field reloads its formulas through
 * FrmSeriesChart.loadFormulas, following the text typed.
 */
package jalbevik;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class FormulaSearchKeyListener extends KeyAdapter {

	private final FrmSeriesChart chart;

	FormulaSearchKeyListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		FrmSeriesChart.loadFormulas(chart);
	}
}
