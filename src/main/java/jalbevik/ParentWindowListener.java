package jalbevik;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ParentWindowListener extends WindowAdapter {

	ParentWindowListener(FrmSeriesChart chart) {
	}

	@Override
	public void windowClosed(WindowEvent e) {
		// The editor switched the program to Nimbus; the desktop goes on in Metal.
		CommonMethods.setLookFeel("Metal");
	}
}
