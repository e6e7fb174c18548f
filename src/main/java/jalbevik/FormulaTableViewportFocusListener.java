/*
 * Only passes the series chart to PaneRepaintListener; overrides nothing.
 */
package jalbevik;

class FormulaTableViewportFocusListener extends PaneRepaintListener {

	FormulaTableViewportFocusListener(FrmSeriesChart chart) {
		super(chart);
	}
}
