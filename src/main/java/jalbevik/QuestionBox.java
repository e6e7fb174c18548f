package jalbevik;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * A modal Yes/No question, in an undecorated dialog with a DialogPanel title bar. The
 * constructor returns when the box is closed; getSelectionValue() then gives "Yes" or "No".
 * scroll puts the question in a scroll pane, for long questions.
 */
public class QuestionBox extends JDialog {

	private String selectionValue = "No";

	public QuestionBox(Window owner, Point at, String title, String question, boolean scroll) {
		super(owner, ModalityType.APPLICATION_MODAL);
		setUndecorated(true);
		JPanel content = MsgBox.contentPanel(this, title);

		JTextArea textArea = MsgBox.textArea(question);
		JPanel body = MsgBox.bodyPanel();
		if (scroll) {
			body.add(MsgBox.scrollPane(textArea), BorderLayout.CENTER);
		} else {
			body.add(textArea, BorderLayout.CENTER);
		}
		content.add(body, BorderLayout.CENTER);

		JButton yesButton = MsgBox.button("Yes");
		JButton noButton = MsgBox.button("No");
		yesButton.addActionListener(e -> {
			selectionValue = "Yes";
			dispose();
		});
		noButton.addActionListener(e -> dispose());
		content.add(MsgBox.buttonPanel(yesButton, noButton), BorderLayout.SOUTH);
		// The safe answer is the default one.
		getRootPane().setDefaultButton(noButton);
		MsgBox.onEscape(this, () -> dispose());

		setSize((int) (350 * MsgBox.scale()), (int) (170 * MsgBox.scale()));
		MsgBox.show(this, owner, at);
	}

	/** "Yes" when Yes was chosen, otherwise "No" (also when the box was closed or cancelled). */
	public String getSelectionValue() {
		return selectionValue;
	}
}
