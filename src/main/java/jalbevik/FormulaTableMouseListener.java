package jalbevik;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FormulaTableMouseListener extends MouseAdapter {

	private final FrmSeriesChart chart;

	FormulaTableMouseListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// GAP: Chart series editor (FrmSeriesChart): New > Historical Chart and editing a chart
	}
}
