package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RenamePathListener implements ActionListener {

	private final FrmSeriesChart chart;

	RenamePathListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		FrmSeriesChart.renamePath(chart);
	}
}
