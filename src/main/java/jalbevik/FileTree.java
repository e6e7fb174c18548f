package jalbevik;

/** The series or curve tree, as the Download form's; refreshTree sets its first layer. */
class FileTree extends DownloadSeriesTree {

	FileTree(FrmCreateChart chart) {
		// This form has no Download form, so the shared tree gets null.
		super(null);
	}
}
