package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MoveDownListener implements ActionListener {

	private final FrmSeriesChart chart;

	MoveDownListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		FrmSeriesChart.moveDown(chart);
	}
}
