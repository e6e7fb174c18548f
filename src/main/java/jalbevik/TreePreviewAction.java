/*
 * Opens a preview of the selected tree node's name for either a download form or a chart form,
 * whichever the constructor was given.
 */
package jalbevik;

import java.awt.MouseInfo;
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
		// download is non-null only after the FrmDownload constructor; then its internal tree is
		// used while internalactive is set, else its main tree.
		if (download != null) {
			JTree tree = download.internalactive ? download.internaltree : download.tree;
			// Only the name part that TreeCellRenderer.parts gives is passed, not the description.
			FrmDownload.previewData(download, TreeCellRenderer.parts(tree.getSelectionPath().getLastPathComponent())[0]);
		} else {
			// The leaf's data in the form's mode, at the start date; previewData reads the table's row.
			new TableBox(FrmCreateChart.mainDialog, MouseInfo.getPointerInfo().getLocation(), (int) (320 * FrmCreateChart.scaleFactor),
					(int) (300 * FrmCreateChart.scaleFactor), TreeCellRenderer.parts(chart.tree.getSelectionPath().getLastPathComponent())[0],
					FrmCreateChart.curve, FrmCreateChart.startDateField.getText(), SQLiteAPI.getTranslate("Preview", Jalbevik.lang));
		}
	}
}
