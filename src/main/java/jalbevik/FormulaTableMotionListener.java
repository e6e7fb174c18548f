/*
 * Only hands the series chart to PaneRepaintListener; nothing is overridden.
 */
package jalbevik;

class FormulaTableMotionListener extends PaneRepaintListener {

	FormulaTableMotionListener(FrmSeriesChart chart) {
		super(chart);
	}
}
