package jalbevik;

/** The series tree, built as the Download form's unnamed tree; loadSeriesTree sets the service's first layer. */
class SeriesTree extends DownloadInternalTree {

	SeriesTree(FrmSeriesChart chart) {
		// The parent always gets null here, whatever chart is given.
		super(null);
	}
}
