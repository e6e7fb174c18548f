/*
 * Updates the Create Chart form's seasonal visibility through a static call, so no form reference
 * is stored.
 */
package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SeasonalToggleAction implements ActionListener {

	SeasonalToggleAction(FrmCreateChart chart) {
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		FrmCreateChart.updateSeasonalVisibility();
	}
}
