package jalbevik;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class SeriesTablePropertyListener implements PropertyChangeListener {

	private final FrmSeriesChart chart;

	SeriesTablePropertyListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		chart.repaintPanes();
	}
}
