/*
 * Only passes the series editor to PaneRepaintListener and adds no behavior.
 */
package jalbevik;

class InternalTreeMotionListener extends PaneRepaintListener {

	InternalTreeMotionListener(FrmSeriesChart chart) {
		super(chart);
	}
}
