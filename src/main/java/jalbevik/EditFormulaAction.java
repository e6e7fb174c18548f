package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Objects;

class EditFormulaAction implements ActionListener {

	EditFormulaAction(FrmCreateChart chart) {
	}

	// The edited row keeps its curve date (model column 3), which shows the Curve Date column.
	@Override
	public void actionPerformed(ActionEvent e) {
		int row = FrmCreateChart.table.getSelectedRow();
		// Read from the model, not the view, so index 3 holds whatever columns are shown. A null
		// date becomes empty.
		String date = Objects.toString(FrmCreateChart.table.getModel().getValueAt(row, 3), "");
		// The typed description fills both description arguments of addEquation.
		FrmCreateChart.formulaBuilderFrame = new FrmFormulaBuilderFrame("Equation", FrmCreateChart.table, row,
				(r, symbol, description) -> FrmCreateChart.addEquation(r, symbol, description, description, date));
	}
}
