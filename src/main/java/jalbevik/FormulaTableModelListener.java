package jalbevik;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class FormulaTableModelListener implements TableModelListener {

	private final FrmSeriesChart chart;

	FormulaTableModelListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void tableChanged(TableModelEvent e) {
		chart.repaintPanes();
	}
}
