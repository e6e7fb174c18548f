/*
 * Only passes the series chart to PaneRepaintListener; it overrides nothing.
 */
package jalbevik;

class FormulaTableAdjustmentListener extends PaneRepaintListener {

	FormulaTableAdjustmentListener(FrmSeriesChart chart) {
		super(chart);
	}
}
