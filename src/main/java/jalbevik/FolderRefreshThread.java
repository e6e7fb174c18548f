package jalbevik;

import javax.swing.SwingUtilities;

class FolderRefreshThread extends Thread {

	private final FrmSeriesChart chart;

	FolderRefreshThread(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void run() {
		// Reloads the tree of the tab in use, the series tree keeping what was open.
		SwingUtilities.invokeLater(() -> {
			if (chart.onInternalTab) {
				chart.loadInternalTree();
			} else {
				TreeExpansionUtil util = new TreeExpansionUtil(chart.seriesTree);
				// Captured before the reload, which would otherwise lose which nodes were open.
				String state = util.getExpansionState();
				chart.loadSeriesTree();
				util.setExpansionState(state);
			}
		});
	}
}
