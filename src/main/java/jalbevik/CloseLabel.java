package jalbevik;

import java.awt.Cursor;

import javax.swing.JLabel;

// The bar's X, which quits on a double-click (CloseLabelMouseListener).
class CloseLabel extends JLabel {

	CloseLabel(DashBoardMenu menu, String text) {
		super(text);
		// The colour is read once, so a later style switch does not recolour the X.
		setForeground(CColor.colorFG);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}
}
