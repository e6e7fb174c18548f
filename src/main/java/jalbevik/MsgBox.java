package jalbevik;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;

/**
 * A modal message with an OK button, in an undecorated dialog with a DialogPanel title bar.
 * The constructor returns when the message is closed. scroll puts the text in a scroll pane,
 * for long texts such as the results of a delete.
 */
public class MsgBox extends JDialog {

	public MsgBox(Window owner, Point at, String title, String text, boolean scroll, int width, int height) {
		super(owner, ModalityType.APPLICATION_MODAL);
		setUndecorated(true);
		JPanel content = contentPanel(this, title);

		JTextArea textArea = textArea(text);
		JPanel body = bodyPanel();
		if (scroll) {
			body.add(scrollPane(textArea), BorderLayout.CENTER);
		} else {
			body.add(textArea, BorderLayout.CENTER);
		}
		content.add(body, BorderLayout.CENTER);

		JButton okButton = button("OK");
		okButton.addActionListener(e -> dispose());
		content.add(buttonPanel(okButton), BorderLayout.SOUTH);
		getRootPane().setDefaultButton(okButton);
		onEscape(this, () -> dispose());

		setSize((int) (width * scale()), (int) (height * scale()));
		show(this, owner, at);
	}

	// Helpers shared with InputBox, InputBox2 and QuestionBox.

	// Shows the box at the point (centred without one) until it is closed, then releases its owner.
	static void show(JDialog box, Window owner, Point at) {
		if (at != null) {
			box.setLocation(at);
		} else {
			box.setLocationRelativeTo(null);
		}
		box.setVisible(true);
		releaseOwner(owner);
	}

	static float scale() {
		return Jalbevik.scale > 0 ? Jalbevik.scale : 1f;
	}

	static Font font(int style) {
		return CommonMethods.resizeFont(new Font("Arial Unicode MS", style, 12), scale());
	}

	// Sets up the dialog's content pane: a border and the title bar at the top.
	static JPanel contentPanel(JDialog dialog, String title) {
		JPanel content = new JPanel(new BorderLayout());
		Color border = CColor.colorBG2 != null ? CColor.colorBG2 : Color.GRAY;
		content.setBorder(BorderFactory.createLineBorder(border));
		content.add(new DialogPanel(dialog, title == null ? "" : title), BorderLayout.NORTH);
		dialog.setContentPane(content);
		return content;
	}

	static JPanel bodyPanel() {
		JPanel body = new JPanel(new BorderLayout());
		body.setBackground(CColor.colorBG1);
		int gap = (int) (10 * scale());
		body.setBorder(BorderFactory.createEmptyBorder(gap, gap, gap, gap));
		return body;
	}

	static JTextArea textArea(String text) {
		JTextArea textArea = new JTextArea(text == null ? "" : text);
		textArea.setEditable(false);
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		if (CColor.colorBG1 != null) {
			textArea.setBackground(CColor.colorBG1);
		} else {
			textArea.setOpaque(false);
		}
		textArea.setForeground(CColor.colorFG);
		textArea.setCaretColor(CColor.colorFG);
		textArea.setFont(font(Font.PLAIN));
		textArea.setBorder(BorderFactory.createEmptyBorder());
		return textArea;
	}

	// A scroll pane in the colors of the body.
	static JScrollPane scrollPane(JTextArea textArea) {
		JScrollPane scrollPane = new JScrollPane(textArea);
		scrollPane.setBorder(BorderFactory.createEmptyBorder());
		scrollPane.setOpaque(false);
		scrollPane.getViewport().setBackground(CColor.colorBG1);
		return scrollPane;
	}

	static JButton button(String text) {
		JButton button = new JButton(SQLiteAPI.getTranslate(text, Jalbevik.lang));
		button.setFont(font(Font.PLAIN));
		button.setPreferredSize(new Dimension((int) (80 * scale()), (int) (25 * scale())));
		return button;
	}

	static JPanel buttonPanel(JButton... buttons) {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		panel.setBackground(CColor.colorBG1);
		for (JButton button : buttons) {
			panel.add(button);
		}
		return panel;
	}

	static void onEscape(JDialog dialog, Runnable action) {
		dialog.getRootPane().registerKeyboardAction(e -> action.run(),
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	// Callers often pass a new JDialog() as owner; showing the box made it displayable, and left
	// so it would keep the program from ending. Only such a hidden, empty, plain JDialog is released.
	static void releaseOwner(Window owner) {
		if (owner != null && owner.getClass() == JDialog.class && !owner.isVisible()
				&& ((JDialog) owner).getContentPane().getComponentCount() == 0) {
			owner.dispose();
		}
	}
}
