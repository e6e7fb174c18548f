package jalbevik;

class RefreshTimerListener2 extends PaneRepaintListener {

	RefreshTimerListener2(FrmSeriesChart chart) {
		super(chart);
	}
}
