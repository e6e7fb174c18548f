/*
 * Only passes the series chart to PaneRepaintListener; nothing is overridden.
 */
package jalbevik;

class FormulaTableHeaderMotionListener extends PaneRepaintListener {

	FormulaTableHeaderMotionListener(FrmSeriesChart chart) {
		super(chart);
	}
}
