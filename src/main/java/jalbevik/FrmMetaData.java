/*
 * Fills the given dialog with a symbol's meta data: the symbol, a blank line, then the service's
 * details text in a scrolled text area, with OK disposing the dialog.
 */
package jalbevik;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/** A symbol's meta data: the details text of the service. */
class FrmMetaData extends JPanel {

	FrmMetaData(JDialog dialog, String symbol) {
		super(new BorderLayout());
		JPanel body = MsgBox.bodyPanel();
		body.add(MsgBox.scrollPane(MsgBox.textArea(symbol + "\n\n" + WebServiceOps.getOpDetails("series@|+" + symbol))));
		add(body);
		JButton ok = MsgBox.button("OK");
		ok.addActionListener(e -> dialog.dispose());
		add(MsgBox.buttonPanel(ok), BorderLayout.SOUTH);
	}
}
