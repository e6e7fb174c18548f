package jalbevik;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboPopup;

class TableComboPopup extends BasicComboPopup {

	private final DetailedComboBox box;
	private final DetailedComboBox$TableComboBoxUI ui;

	TableComboPopup(DetailedComboBox box, JComboBox<Object> comboBox, DetailedComboBox$TableComboBoxUI ui) {
		super(comboBox);
		this.box = box;
		this.ui = ui;
		// GAP: Excel job "Download Series / Download Curve" (FrmDownload)
	}
}
