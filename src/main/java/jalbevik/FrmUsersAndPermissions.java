/*
 * Builds one modal form from two sources. The first is the user list from WebServiceOps, shown in
 * a table whose Type column sends each change straight back with opSetType. The second is six
 * database fields filled from the static settings, which must be set before main runs. Save is the
 * only path that writes the settings: it encodes the password and passes all six values to
 * SQLiteAPI.saveDBSettings.
 */
package jalbevik;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * The company's users and their types (an Administrator may change a type), and the database settings
 * Jalbevik.main read: saved where they were read (global for a local link with ":\", the link's own for another
 * link, else local), unless the company's link is locked.
 */
public class FrmUsersAndPermissions {

	public static String local_db = "";
	/**
	 * When true, all six fields are read-only and Save is disabled, so this form cannot write the
	 * settings.
	 */
	public static boolean lock;
	public static String db_type = "";
	public static String db_endpoint = "";
	public static String db_port = "";
	public static String db_name = "";
	public static String db_username = "";
	public static String db_password = "";
	public static String usertype = "";

	static JDialog dialog;
	static DefaultTableModel users;
	static JTextField[] fields = new JTextField[6];

	// args: add-in path, workbook, launch argument, "x:y".
	public static void main(String[] args) {
		users = new DefaultTableModel(new String[] { "User", "Type" }, 0) {
			@Override
			public boolean isCellEditable(int row, int column) {
				// Only the Type column is editable, and only while Desktop.usertype is
				// "Administrator"; for any other user the table is read-only.
				return column == 1 && Desktop.usertype.equals("Administrator");
			}
		};
		for (String[] user : WebServiceOps.getOpUsers())
			users.addRow(user);
		// The listener is added after the rows are loaded, so the addRow calls above send nothing.
		// Each later edit sends that row's user and its new type, and any reply other than "ok" is
		// shown in a box.
		users.addTableModelListener(e -> {
			String reply = WebServiceOps.opSetType(users.getValueAt(e.getFirstRow(), 0).toString(), users.getValueAt(e.getFirstRow(), 1).toString());
			if (!reply.equals("ok"))
				new MsgBox(dialog, null, "Users", reply, false, 250, 120);
		});
		JTable table = new JTable(users);
		table.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(new JComboBox<String>(new String[] { "Administrator", "Super User", "User" })));
		String[] names = { "Database Type", "Endpoint", "Port", "Database Name", "User Name", "Password" };
		String[] values = { db_type, db_endpoint, db_port, db_name, db_username, db_password };
		JPanel settings = new JPanel(new GridLayout(6, 2));
		for (int i = 0; i < 6; i++) {
			fields[i] = i == 5 ? new JPasswordField(values[i]) : new JTextField(values[i]);
			fields[i].setEditable(!lock);
			settings.add(new JLabel(SQLiteAPI.getTranslate(names[i], Jalbevik.lang)));
			settings.add(fields[i]);
		}
		JPanel body = MsgBox.bodyPanel();
		body.add(new JScrollPane(table), BorderLayout.CENTER);
		body.add(settings, BorderLayout.SOUTH);
		JButton save = MsgBox.button("Save"), cancel = MsgBox.button("Cancel");
		save.setEnabled(!lock);
		dialog = FrmUpload.form("Users and Permissions", body, args, 450, 500, save, cancel);
		save.addActionListener(e -> {
			String[] saved = new String[6];
			for (int i = 0; i < 6; i++)
				saved[i] = fields[i].getText();
			// Only the password is stored Base64-encoded, from its UTF-8 bytes: "abc" becomes
			// "YWJj".
			saved[5] = Base64.getEncoder().encodeToString(saved[5].getBytes(StandardCharsets.UTF_8));
			// An empty local_db saves locally; one containing ":\" saves globally with an empty
			// link; any other value saves as "cs" under its own link.
			String source = local_db.equals("") ? "local" : local_db.contains(":\\") ? "global" : "cs";
			SQLiteAPI.saveDBSettings(source, source.equals("cs") ? local_db : "", saved);
			dialog.dispose();
		});
		cancel.addActionListener(e -> dialog.dispose());
		dialog.setVisible(true);
	}
}
