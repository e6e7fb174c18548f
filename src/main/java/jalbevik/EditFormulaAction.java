package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditFormulaAction implements ActionListener {

	private final FrmCreateChart chart;

	EditFormulaAction(FrmCreateChart chart) {
		this.chart = chart;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// GAP: Excel job "Create Chart" (FrmCreateChart) and the add-in's message client (MQClient)
	}
}
