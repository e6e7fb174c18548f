package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshFoldersListener implements ActionListener {

	private final FrmSeriesChart chart;

	RefreshFoldersListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		FrmSeriesChart.refreshFolders(chart);
	}
}
