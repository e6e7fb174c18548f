package jalbevik;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

/** The Download form's window; closing it is Cancel. */
class DownloadDialog extends JDialog {

	DownloadDialog() {
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				// Closing only disposes the window; no form action runs.
				dispose();
			}
		});
	}
}
