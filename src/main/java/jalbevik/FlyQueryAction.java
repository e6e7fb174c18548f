/*
 * Opens a Fly query builder (legs A-2*B+C) for whichever form built this action, with row -1 so OK
 * appends the equation to that form's table.
 */
package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FlyQueryAction implements ActionListener {

	private FrmDownload download;

	FlyQueryAction(FrmCreateChart chart) {
	}

	FlyQueryAction(FrmDownload download) {
		this.download = download;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The chart-form constructor leaves download null, which is how the two owners are told
		// apart.
		if (download != null) {
			FrmDownload.formulaFrm = new FrmFormulaBuilderFrame("Fly", FrmDownload.table, -1, FrmDownload::addEquation);
		} else {
			FrmCreateChart.formulaBuilderFrame = new FrmFormulaBuilderFrame("Fly", FrmCreateChart.table, -1, FrmCreateChart::addEquation);
		}
	}
}
