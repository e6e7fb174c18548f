package jalbevik;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FormulaTableViewportFocusListener extends FocusAdapter {

	private final FrmSeriesChart chart;

	FormulaTableViewportFocusListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void focusGained(FocusEvent e) {
		chart.repaintPanes();
	}

	@Override
	public void focusLost(FocusEvent e) {
		chart.repaintPanes();
	}
}
