/*
 * Only hands the series chart to PaneRepaintListener; nothing is overridden.
 */
package jalbevik;

class FormulaTableViewportMotionListener extends PaneRepaintListener {

	FormulaTableViewportMotionListener(FrmSeriesChart chart) {
		super(chart);
	}
}
