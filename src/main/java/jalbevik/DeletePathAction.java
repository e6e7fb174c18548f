/*
 * One action serves two forms: with a download form it calls FrmDownload.deletePaths, otherwise
 * FrmCreateChart.deletePath.
 */
package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeletePathAction implements ActionListener {

	private FrmCreateChart chart;
	private FrmDownload download;

	DeletePathAction(FrmCreateChart chart) {
		this.chart = chart;
	}

	DeletePathAction(FrmDownload download) {
		this.download = download;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Each constructor sets only its own field, so the null download field picks the chart
		// form.
		if (download != null) {
			FrmDownload.deletePaths(download);
		} else {
			FrmCreateChart.deletePath(chart);
		}
	}
}
