package jalbevik;

import java.util.List;

import javax.swing.JComboBox;

/** A combo of symbols whose popup (TableComboPopup) lists them with their descriptions. */
class DetailedComboBox extends JComboBox<Object> {

	// Rows of [symbol, description].
	final List<List<String>> rows;

	DetailedComboBox(List<List<String>> rows) {
		this.rows = rows;
		setUI(new DetailedComboBox$TableComboBoxUI(this, (byte) 0));
		for (List<String> row : rows)
			addItem(row.get(0));
	}
}
