package jalbevik;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class FormulaTablePropertyListener implements PropertyChangeListener {

	private final FrmSeriesChart chart;

	FormulaTablePropertyListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		chart.repaintPanes();
	}
}
