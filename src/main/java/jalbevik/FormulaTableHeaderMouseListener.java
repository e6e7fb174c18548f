/*
 * Only hands the series chart to PaneRepaintListener; overrides nothing.
 */
package jalbevik;

class FormulaTableHeaderMouseListener extends PaneRepaintListener {

	FormulaTableHeaderMouseListener(FrmSeriesChart chart) {
		super(chart);
	}
}
