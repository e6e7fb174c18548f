package jalbevik;

import java.awt.Dimension;
import javax.swing.JDialog;

class ComponentResizer {

	private Dimension minimumSize;
	private Dimension maximumSize;
	private Dimension snapSize;

	void setMinimumSize(Dimension size) {
		minimumSize = size;
	}

	void setMaximumSize(Dimension size) {
		maximumSize = size;
	}

	void setSnapSize(Dimension size) {
		snapSize = size;
	}

	void registerComponent(JDialog dialog) {
		// GAP: Desktop menus: the dashboard menu, the + popup, the accounts menu, live and table charts
	}
}
