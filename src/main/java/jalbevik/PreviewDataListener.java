package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PreviewDataListener implements ActionListener {

	private final FrmSeriesChart chart;

	PreviewDataListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		int row = FrmSeriesChart.seriesTable.getSelectedRow();
		FrmSeriesChart.previewData(chart, FrmSeriesChart.seriesTable.getModel().getValueAt(row, 0).toString());
	}
}
