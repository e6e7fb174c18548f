/*
 * Only passes the series editor to PaneRepaintListener and adds no behavior.
 */
package jalbevik;

class InternalTreeScrollBarListener extends PaneRepaintListener {

	InternalTreeScrollBarListener(FrmSeriesChart chart) {
		super(chart);
	}
}
