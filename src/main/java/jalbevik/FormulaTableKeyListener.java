package jalbevik;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class FormulaTableKeyListener extends KeyAdapter {

	private final FrmSeriesChart chart;

	FormulaTableKeyListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		// Enter adds the selected formula, before the table moves the selection on.
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			// Consumed so that the table's own Enter binding does not move to the next row.
			e.consume();
			FormulaTableMouseListener.add(chart);
		}
	}
}
