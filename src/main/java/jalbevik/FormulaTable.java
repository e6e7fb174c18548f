package jalbevik;

/** The saved formulas, as the Download form's formula table. */
class FormulaTable extends DownloadFormulaTable {

	FormulaTable(FrmSeriesChart chart, int rows, int columns) {
		// Passes no Download form, since this table belongs to the chart form.
		super(null, rows, columns);
	}
}
