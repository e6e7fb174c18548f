package jalbevik;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabSelectionListener implements ChangeListener {

	private final FrmSeriesChart chart;

	TabSelectionListener(FrmSeriesChart chart) {
		this.chart = chart;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		// Each tab shows its own search field and combo; Internal and Formulas load on being chosen.
		int tab = chart.tabbedPane.getSelectedIndex();
		chart.searchField.setVisible(tab == 0);
		chart.searchOperator.setVisible(tab == 0);
		chart.internalSearchField.setVisible(tab == 1);
		chart.internalOperator.setVisible(tab == 1);
		chart.formulaSearchField.setVisible(tab == 2);
		chart.formulaOperator.setVisible(tab == 2);
		// Loaded on every selection of the tab, not only the first.
		if (tab == 1)
			chart.loadInternalTree();
		if (tab == 2)
			FrmSeriesChart.loadFormulas(chart);
	}
}
