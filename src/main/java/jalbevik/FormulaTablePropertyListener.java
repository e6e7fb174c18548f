/*
 * Only passes the series chart to PaneRepaintListener; it overrides nothing.
 */
package jalbevik;

class FormulaTablePropertyListener extends PaneRepaintListener {

	FormulaTablePropertyListener(FrmSeriesChart chart) {
		super(chart);
	}
}
