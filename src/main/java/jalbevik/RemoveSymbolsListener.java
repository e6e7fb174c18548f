package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveSymbolsListener implements ActionListener {

	private final FrmSeriesChart chart;

	RemoveSymbolsListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		FrmSeriesChart.removeSymbols(chart);
	}
}
