/*
 * Opens a frame where the user types or assembles an equation and its description for one row of a
 * symbol table, then hands both to the caller's Owner. A query kind gets one combo for each %s in
 * its pattern, each listing the table's symbols, and every choice rebuilds both fields; the
 * Equation kind has no combos. Editing a row loads that row's text over whatever the combos built.
 * OK calls owner.addEquation with the row the frame was opened for, repaints the table and closes;
 * Cancel only closes.
 */
package jalbevik;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Builds an equation for a symbol table: typed (kind "Equation": Add, or Edit of row), or from legs
 * picked among the table's symbols (kind "Spread" A-B, "Fly" A-2*B+C, "Condor" A-B-C+D, "Margins"
 * A-B; a leg that is an equation in parentheses). OK hands it to the owner's addEquation(row, symbol,
 * description); row -1 appends.
 */
class FrmFormulaBuilderFrame extends JFrame {

	interface Owner {
		void addEquation(int row, String symbol, String description);
	}

	private final JTextField equation = new JTextField(20);
	private final JTextField description = new JTextField(20);
	private final List<JComboBox<Object>> legs = new ArrayList<JComboBox<Object>>();

	FrmFormulaBuilderFrame(String kind, JTable table, int row, Owner owner) {
		// Fly gives three legs, Condor four, and every other kind, Spread and Margins included,
		// two; for example, legs X, Y and Z under Fly give X-2*Y+Z.
		String pattern = kind.equals("Fly") ? "%s-2*%s+%s" : kind.equals("Condor") ? "%s-%s-%s+%s" : "%s-%s";
		setTitle(SQLiteAPI.getTranslate(
				kind.equals("Equation") ? row == -1 ? "Add Equation" : "Edit Equation" : kind + " Query", Jalbevik.lang));
		// The forms are modal dialogs; this frame must still take input.
		setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
		// Zero rows and two columns put each label beside its field, one grid row per pair.
		JPanel form = new JPanel(new GridLayout(0, 2, 5, 5));
		form.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		Runnable build = () -> {
			// A leg containing -, +, * or / is wrapped in parentheses so the pattern's operators
			// apply to it whole: under Spread, legs A+B and C give (A+B)-C.
			equation.setText(String.format(pattern, legs.stream().map(JComboBox::getSelectedItem)
					.map(leg -> String.valueOf(leg).matches(".*[-+*/].*") ? "(" + leg + ")" : leg).toArray()));
			// The description is the translated kind, a space, then the equation; for example,
			// Spread with A-B gives Spread's translation followed by " A-B".
			description.setText(SQLiteAPI.getTranslate(kind, Jalbevik.lang) + " " + equation.getText());
		};
		// Splitting on %s with limit -1 keeps the trailing empty piece, so the piece count minus
		// one is the number of legs: Fly's pattern splits into four pieces, giving three combos.
		for (int i = 0; !kind.equals("Equation") && i < pattern.split("%s", -1).length - 1; i++) {
			DetailedComboBox leg = new DetailedComboBox(CommonMethods.getTableQuery(table, 0, 1));
			// Leg i starts at item i so the legs differ, clamped to the last item when the table
			// offers fewer symbols.
			leg.setSelectedIndex(Math.min(i, leg.getItemCount() - 1));
			leg.addActionListener(e -> build.run());
			legs.add(leg);
			form.add(new JLabel(SQLiteAPI.getTranslate("Symbol", Jalbevik.lang) + " " + (i + 1)));
			form.add(leg);
		}
		// The indexes were set before each listener was added, so this fills the fields from the
		// first selections.
		if (!legs.isEmpty())
			build.run();
		// When editing, the row's columns 0 and 1 replace any built text; a null cell becomes
		// empty.
		if (row != -1) {
			equation.setText(Objects.toString(table.getValueAt(row, 0), ""));
			description.setText(Objects.toString(table.getValueAt(row, 1), ""));
		}
		form.add(new JLabel(SQLiteAPI.getTranslate("Equation", Jalbevik.lang)));
		form.add(equation);
		form.add(new JLabel(SQLiteAPI.getTranslate("Description", Jalbevik.lang)));
		form.add(description);
		JButton ok = new JButton(SQLiteAPI.getTranslate("OK", Jalbevik.lang));
		JButton cancel = new JButton(SQLiteAPI.getTranslate("Cancel", Jalbevik.lang));
		// The row captured at opening is passed back, so -1 appends and any other index targets
		// that row, whatever the table's selection is by then.
		ok.addActionListener(e -> {
			owner.addEquation(row, equation.getText(), description.getText());
			table.repaint();
			dispose();
		});
		cancel.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ok);
		buttons.add(cancel);
		getContentPane().add(form, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// Enter in either text field presses OK.
		getRootPane().setDefaultButton(ok);
		pack();
		setLocationRelativeTo(table);
		setAlwaysOnTop(true);
		setVisible(true);
	}
}
