package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MetaDataListener implements ActionListener {

	private final FrmSeriesChart chart;

	MetaDataListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		FrmSeriesChart.viewMetaData(chart);
	}
}
