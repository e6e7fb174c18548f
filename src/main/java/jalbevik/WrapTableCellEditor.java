package jalbevik;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

class WrapTableCellEditor extends DefaultCellEditor {

	private final JTable table;
	private boolean curve;
	private String date;

	WrapTableCellEditor(boolean wrap, JTable table) {
		super(new JTextField());
		this.table = table;
		// GAP: Excel job "Download Series / Download Curve" (FrmDownload)
	}

	WrapTableCellEditor(boolean wrap, boolean curve, String date, JTable table) {
		this(wrap, table);
		this.curve = curve;
		this.date = date;
	}
}
