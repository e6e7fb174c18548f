package jalbevik;

/** The internal store's tree, as the Download form's; loadInternalTree fills it. */
class InternalTree extends DownloadInternalTree {

	InternalTree(FrmSeriesChart chart) {
		super(null);
	}
}
