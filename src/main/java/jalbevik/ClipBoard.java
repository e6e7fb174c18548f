package jalbevik;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

public class ClipBoard {

	/** Puts the text on the system clipboard. */
	public static void setClipboard(String text) {
		try {
			// Null copies as "". The selection is also its own clipboard owner.
			StringSelection selection = new StringSelection(text == null ? "" : text);
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
		} catch (Exception ex) {
			// No clipboard (headless) or another program holds it.
			ex.printStackTrace();
		}
	}
}
