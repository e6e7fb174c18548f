package jalbevik;

class FolderRefreshThread extends Thread {

	private final FrmSeriesChart chart;

	FolderRefreshThread(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void run() {
		// GAP: Chart series editor (FrmSeriesChart): New > Historical Chart and editing a chart
	}
}
