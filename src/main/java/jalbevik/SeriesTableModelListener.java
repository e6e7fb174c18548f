package jalbevik;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class SeriesTableModelListener implements TableModelListener {

	private final FrmSeriesChart chart;

	SeriesTableModelListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void tableChanged(TableModelEvent e) {
		chart.repaintPanes();
	}
}
