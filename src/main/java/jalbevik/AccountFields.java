package jalbevik;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

// An Accounts entry of the accounts menu: the account's fields (an API key, or a user name and a password) as
// SQLiteAPI keeps them; Save stores them and closes the menu.
class AccountFields extends JPanel {

	AccountFields(DashBoardMenu menu, JPopupMenu popup, int account, int field, String[] labels) {
		super(new GridLayout(0, 1, 2, 2));
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		String[] stored = SQLiteAPI.getAccount(account);
		JTextField[] fields = new JTextField[labels.length];
		for (int i = 0; i < labels.length; i++) {
			add(new JLabel(labels[i]));
			// Field 0 shows stored[0] as plain text; every later field is a password field and
			// shows stored[1].
			add(fields[i] = i == 0 ? new JTextField(stored[0], 20) : new JPasswordField(stored[1], 20));
		}
		JButton save = MsgBox.button("Save");
		save.addActionListener(e -> {
			// With one label, as for an API key, an empty string is stored as the second value.
			SQLiteAPI.setAccount(account, fields[0].getText(), labels.length > 1 ? fields[1].getText() : "");
			popup.setVisible(false);
		});
		add(save);
	}
}
