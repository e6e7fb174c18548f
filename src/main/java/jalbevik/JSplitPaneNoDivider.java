package jalbevik;

import javax.swing.JSplitPane;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/** A side-by-side split pane whose divider draws no line; it can still be dragged. */
class JSplitPaneNoDivider extends JSplitPane {

	JSplitPaneNoDivider() {
		// The cast needs a BasicSplitPaneUI look and feel; any other UI throws ClassCastException.
		setBorder(null);
		((BasicSplitPaneUI) getUI()).getDivider().setBorder(null);
	}
}
