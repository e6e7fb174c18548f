/*
 * On an action, passes the form and column 0 of the static table's selected row, as text, to
 * FrmCreateChart.previewData.
 */
package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TablePreviewAction implements ActionListener {

	private final FrmCreateChart chart;

	TablePreviewAction(FrmCreateChart chart) {
		this.chart = chart;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// String.valueOf turns a null cell into the text "null".
		FrmCreateChart.previewData(chart, String.valueOf(FrmCreateChart.table.getValueAt(FrmCreateChart.table.getSelectedRow(), 0)));
	}
}
