package jalbevik;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Point;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A modal box asking for one value, in an undecorated dialog with a DialogPanel title bar.
 * The constructor returns when the box is closed; getSelectionValue() then gives the value.
 */
public class InputBox extends JDialog {

	private String selectionValue = null;

	public InputBox(Window owner, Point at, String title, String label, String value) {
		// The box is application-modal, so the value is read only after the box closes.
		super(owner, ModalityType.APPLICATION_MODAL);
		setUndecorated(true);
		JPanel content = MsgBox.contentPanel(this, title);

		JLabel fieldLabel = new JLabel(label == null ? "" : label);
		fieldLabel.setFont(MsgBox.font(Font.BOLD));
		fieldLabel.setForeground(CColor.colorFG);
		JTextField field = new JTextField(value == null ? "" : value, 25);
		field.setFont(MsgBox.font(Font.PLAIN));
		// Selecting all lets typing replace the preset value.
		field.selectAll();

		JPanel body = MsgBox.bodyPanel();
		body.add(fieldLabel, BorderLayout.NORTH);
		body.add(field, BorderLayout.CENTER);
		content.add(body, BorderLayout.CENTER);

		JButton okButton = MsgBox.button("OK");
		JButton cancelButton = MsgBox.button("Cancel");
		okButton.addActionListener(e -> {
			String text = field.getText().trim();
			// Blank or whitespace-only input such as "  " gives null, the same as Cancel.
			selectionValue = text.isEmpty() ? null : text;
			dispose();
		});
		cancelButton.addActionListener(e -> dispose());
		content.add(MsgBox.buttonPanel(okButton, cancelButton), BorderLayout.SOUTH);
		// Enter presses OK, and Escape closes the box like Cancel.
		getRootPane().setDefaultButton(okButton);
		MsgBox.onEscape(this, () -> dispose());

		// pack sets the size before MsgBox.show places the box.
		pack();
		MsgBox.show(this, owner, at);
	}

	/** The value entered, trimmed; null when the box was cancelled or the value left empty. */
	public String getSelectionValue() {
		return selectionValue;
	}
}
