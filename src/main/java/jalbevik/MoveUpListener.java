package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MoveUpListener implements ActionListener {

	private final FrmSeriesChart chart;

	MoveUpListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		FrmSeriesChart.moveUp(chart);
	}
}
