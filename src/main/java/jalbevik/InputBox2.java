package jalbevik;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A modal box asking for two values (a symbol and its description), in an undecorated dialog
 * with a DialogPanel title bar. The constructor returns when the box is closed;
 * getSelectionValue() then gives the two values joined by "@|+".
 */
public class InputBox2 extends JDialog {

	private static final String SEPARATOR = "@|+";

	private String selectionValue = null;

	public InputBox2(Window owner, Point at, String title, String label1, String label2, String value1, String value2) {
		super(owner, ModalityType.APPLICATION_MODAL);
		setUndecorated(true);
		JPanel content = MsgBox.contentPanel(this, title);

		JTextField field1 = new JTextField(value1 == null ? "" : value1, 25);
		JTextField field2 = new JTextField(value2 == null ? "" : value2, 25);
		field1.setFont(MsgBox.font(Font.PLAIN));
		field2.setFont(MsgBox.font(Font.PLAIN));
		field1.selectAll();

		// Four rows: label, field, label, field, with a 2-pixel scaled vertical gap.
		JPanel fields = new JPanel(new GridLayout(4, 1, 0, (int) (2 * MsgBox.scale())));
		fields.setOpaque(false);
		fields.add(label(label1));
		fields.add(field1);
		fields.add(label(label2));
		fields.add(field2);
		JPanel body = MsgBox.bodyPanel();
		body.add(fields, BorderLayout.CENTER);
		content.add(body, BorderLayout.CENTER);

		JButton okButton = MsgBox.button("OK");
		JButton cancelButton = MsgBox.button("Cancel");
		okButton.addActionListener(e -> {
			String first = field1.getText().trim();
			// Only the first value is required. "ABC" with an empty second value gives "ABC@|+".
			if (!first.isEmpty()) {
				selectionValue = first + SEPARATOR + field2.getText().trim();
			}
			// The box closes either way. An empty first value leaves the value null.
			dispose();
		});
		cancelButton.addActionListener(e -> dispose());
		content.add(MsgBox.buttonPanel(okButton, cancelButton), BorderLayout.SOUTH);
		getRootPane().setDefaultButton(okButton);
		MsgBox.onEscape(this, () -> dispose());

		pack();
		MsgBox.show(this, owner, at);
	}

	/**
	 * Null label text is shown as empty.
	 */
	private static JLabel label(String text) {
		JLabel label = new JLabel(text == null ? "" : text);
		label.setFont(MsgBox.font(Font.BOLD));
		label.setForeground(CColor.colorFG);
		return label;
	}

	/**
	 * "value1@|+value2", each trimmed; null when the box was cancelled or the first value left
	 * empty. The callers send "old@|+" followed by it.
	 */
	public String getSelectionValue() {
		return selectionValue;
	}
}
