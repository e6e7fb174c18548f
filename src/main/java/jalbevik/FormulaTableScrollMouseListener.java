/*
 * Only passes the series chart to PaneRepaintListener; nothing is overridden.
 */
package jalbevik;

class FormulaTableScrollMouseListener extends PaneRepaintListener {

	FormulaTableScrollMouseListener(FrmSeriesChart chart) {
		super(chart);
	}
}
