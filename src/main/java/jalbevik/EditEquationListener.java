package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditEquationListener implements ActionListener {

	private final FrmSeriesChart chart;

	EditEquationListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		AddEquationListener.build("Equation", FrmSeriesChart.seriesTable.getSelectedRow());
	}
}
