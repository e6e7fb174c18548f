/*
 * Only passes the series chart to PaneRepaintListener; it overrides nothing.
 */
package jalbevik;

class FormulaTableModelListener extends PaneRepaintListener {

	FormulaTableModelListener(FrmSeriesChart chart) {
		super(chart);
	}
}
