package jalbevik;

import javax.swing.JComboBox;

class DetailedComboBox extends JComboBox<Object> {

	DetailedComboBox() {
		setUI(new DetailedComboBox$TableComboBoxUI(this, (byte) 0));
		// GAP: Excel job "Download Series / Download Curve" (FrmDownload)
	}
}
