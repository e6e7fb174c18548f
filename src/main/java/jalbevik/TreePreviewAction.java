package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTree;

class TreePreviewAction implements ActionListener {

	private FrmCreateChart chart;
	private FrmDownload download;

	TreePreviewAction(FrmCreateChart chart) {
		this.chart = chart;
	}

	TreePreviewAction(FrmDownload download) {
		this.download = download;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (download != null) {
			JTree tree = download.internalactive ? download.internaltree : download.tree;
			FrmDownload.previewData(download, TreeCellRenderer.parts(tree.getSelectionPath().getLastPathComponent())[0]);
		} else {
			FrmCreateChart.previewData(chart, TreeCellRenderer.parts(chart.tree.getSelectionPath().getLastPathComponent())[0]);
		}
	}
}
