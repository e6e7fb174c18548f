/*
 * Builds a modal, undecorated dialog with three labelled inputs, filled in from Jalbevik.lang, the
 * checkcpu file and Desktop.fontSize. OK writes the language and the CPU flag to files under
 * menu.filesPath, stores the font size and rearranges the dashboard, while Cancel only closes the
 * dialog.
 */
package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.nio.file.Files;
import java.nio.file.Paths;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

// Settings: the language (files/lang) and CPU sampling (files/checkcpu), read at the start, and the bar's font size.
class SettingsListener implements ActionListener {

	private final DashBoardMenu menu;

	SettingsListener(DashBoardMenu menu) {
		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		JDialog dialog = new JDialog();
		dialog.setModal(true);
		dialog.setUndecorated(true);
		JPanel content = MsgBox.contentPanel(dialog, SQLiteAPI.getTranslate("Settings", Jalbevik.lang)),
				body = MsgBox.bodyPanel(), fields = new JPanel(new GridLayout(3, 2, 5, 5));
		// The combo lists only "en" but is editable, so any language code can be typed; the
		// current language is shown even if it is not in the list.
		JComboBox lang = new JComboBox(new String[] { "en" });
		lang.setEditable(true);
		lang.setSelectedItem(Jalbevik.lang);
		// Defaults to "1" (on) when the file cannot be read; the box is ticked only when the text
		// read equals "1" exactly.
		String cpuSetting = "1";
		try {
			cpuSetting = CommonMethods.readFile(menu.filesPath + "checkcpu");
		} catch (Exception ex) {
		}
		JCheckBox cpu = new JCheckBox("", cpuSetting.equals("1"));
		// Runs from 8 to 30 in steps of 1 and starts at the current size; SpinnerNumberModel
		// throws if that size lies outside the range.
		JSpinner font = new JSpinner(new SpinnerNumberModel(Desktop.fontSize, 8, 30, 1));
		String[] labels = { "Language (at the next start)", "CPU sampling (at the next start)", "Font size" };
		JComponent[] inputs = { lang, cpu, font };
		// labels and inputs are paired by index and fill the 3x2 grid row by row, with the label
		// on the left and the input on the right.
		for (int i = 0; i < 3; i++) {
			fields.add(new JLabel(SQLiteAPI.getTranslate(labels[i], Jalbevik.lang)));
			fields.add(inputs[i]);
		}
		fields.setOpaque(false);
		body.add(fields);
		content.add(body);
		JButton ok = MsgBox.button("OK"), cancel = MsgBox.button("Cancel");
		ok.addActionListener(ev -> {
			try {
				// A failed write is only printed, and the new font size is still applied after it.
				Files.writeString(Paths.get(menu.filesPath + "lang"), lang.getSelectedItem().toString());
				Files.writeString(Paths.get(menu.filesPath + "checkcpu"), cpu.isSelected() ? "1" : "0");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			Desktop.fontSize = (Integer) font.getValue();
			// rearrangeDash runs only after the new size is stored in Desktop.fontSize.
			menu.rearrangeDash();
			dialog.dispose();
		});
		cancel.addActionListener(ev -> dialog.dispose());
		content.add(MsgBox.buttonPanel(ok, cancel), BorderLayout.SOUTH);
		dialog.pack();
		dialog.setLocation(CommonMethods.getMonitorPoint(100, 100));
		// The dialog is modal, so setVisible blocks here until OK or Cancel disposes it.
		dialog.setVisible(true);
	}
}
