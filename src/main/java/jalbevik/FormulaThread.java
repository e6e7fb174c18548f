package jalbevik;

import javax.swing.JTable;

class FormulaThread extends Thread {

	private final JTable table;
	private final String search;
	private final String op;

	FormulaThread(JTable table, String search, String op) {
		this.table = table;
		this.search = search;
		this.op = op;
	}

	@Override
	public void run() {
		// GAP: The vendor data service: its stand-in and the program's client side (WebServiceAPI, WebServiceOps, tree loading)
	}
}
