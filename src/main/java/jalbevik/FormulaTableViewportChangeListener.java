/*
 * Only hands the series chart to PaneRepaintListener; it overrides nothing.
 */
package jalbevik;

class FormulaTableViewportChangeListener extends PaneRepaintListener {

	FormulaTableViewportChangeListener(FrmSeriesChart chart) {
		super(chart);
	}
}
