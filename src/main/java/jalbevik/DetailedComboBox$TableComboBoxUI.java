package jalbevik;

import javax.swing.JList;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxUI;

    class DetailedComboBox$TableComboBoxUI extends MetalComboBoxUI {
        /** customised combo box. */
        private DetailedComboBox detailedComboBox;

        /**
         * constructor.
         *
         * @param newBox
         *            pass the combo box reference
         */
        private DetailedComboBox$TableComboBoxUI(final DetailedComboBox newBox) {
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
            return new TableComboPopup(this.detailedComboBox,
                    this.comboBox, this);
        }

        /**
         * Gives access to the list shown in the popup.
         */
        public final JList getListBox() {
            return listBox;
        }

        /** Lets DetailedComboBox create this UI. */
        DetailedComboBox$TableComboBoxUI(final DetailedComboBox newBox, final byte unused) {
            this(newBox);
        }
    }
