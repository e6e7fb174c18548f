/*
 * Refreshes the series chart's seasonal controls through a static call, so no chart is stored.
 */
package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SeasonalListener implements ActionListener {

	SeasonalListener(FrmSeriesChart chart) {
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		FrmSeriesChart.updateSeasonalControls();
	}
}
