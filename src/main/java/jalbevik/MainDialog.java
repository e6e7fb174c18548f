package jalbevik;

/** The Create Chart form's window; closing it is Cancel, as for the Download form. */
class MainDialog extends DownloadDialog {
}
