/*
 * Only hands the series chart to PaneRepaintListener; overrides nothing.
 */
package jalbevik;

class FormulaTableScrollBarListener extends PaneRepaintListener {

	FormulaTableScrollBarListener(FrmSeriesChart chart) {
		super(chart);
	}
}
