package jalbevik;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxUI;

/** A combo of symbols whose popup (TableComboPopup) lists them with their descriptions. */
class DetailedComboBox extends JComboBox<Object> {

	// Rows of [symbol, description].
	final List<List<String>> rows;

	/**
	 * The items are the symbols; the rows are kept for the descriptions the popup shows.
	 */
	DetailedComboBox(List<List<String>> rows) {
		this.rows = rows;
		setUI(new TableComboBoxUI(this));
		for (List<String> row : rows)
			addItem(row.get(0));
	}

    /**
     * A Metal combo UI whose popup is a TableComboPopup in place of the plain list.
     */
    static class TableComboBoxUI extends MetalComboBoxUI {
        /** customised combo box. */
        private DetailedComboBox detailedComboBox;

        /**
         * constructor.
         *
         * @param newBox
         *            pass the combo box reference
         */
        private TableComboBoxUI(final DetailedComboBox newBox) {
            super();
            this.detailedComboBox = newBox;
        }

        /**
         * call base class method and provide our own popup.
         *
         * @return returns the popup.
         */
        @Override
        protected ComboPopup createPopup() {
            // The popup gets both the DetailedComboBox, with its rows, and the UI's own comboBox.
            return new TableComboPopup(this.detailedComboBox,
                    this.comboBox, this);
        }

        /**
         * Gives access to the list shown in the popup.
         */
        public final JList getListBox() {
            return listBox;
        }
    }
}
