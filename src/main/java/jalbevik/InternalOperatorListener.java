/*
 * Reloads the series editor's internal tree through loadInternalTree each time the control it
 * listens to fires an action.
 */
package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InternalOperatorListener implements ActionListener {

	private final FrmSeriesChart chart;

	InternalOperatorListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		chart.loadInternalTree();
	}
}
