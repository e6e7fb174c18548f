/*
 * Opens a TableBox at the pointer for the selected node of the internal or series tree, whichever
 * tab is on, sized 320 by 300 times the scale factor.
 */
package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.MouseInfo;
import javax.swing.JTree;

class TreePreviewListener implements ActionListener {

	private final FrmSeriesChart chart;

	TreePreviewListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		JTree tree = chart.onInternalTab ? chart.internalTree : chart.seriesTree;
		// false and "" fix the box to series mode with no date.
		new TableBox(chart.parentDialog, MouseInfo.getPointerInfo().getLocation(), (int) (320 * chart.scaleFactor),
				(int) (300 * chart.scaleFactor), TreeCellRenderer.parts(tree.getSelectionPath().getLastPathComponent())[0],
				false, "", SQLiteAPI.getTranslate("Preview", Jalbevik.lang));
	}
}
