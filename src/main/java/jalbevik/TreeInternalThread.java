package jalbevik;

import javax.swing.JTree;

class TreeInternalThread extends Thread {

	private final JTree tree;
	private final String kind;
	private final String search;
	private final String op;

	TreeInternalThread(JTree tree, String kind, String search, String op) {
		this.tree = tree;
		this.kind = kind;
		this.search = search;
		this.op = op;
	}

	@Override
	public void run() {
		// GAP: The vendor data service: its stand-in and the program's client side (WebServiceAPI, WebServiceOps, tree loading)
	}
}
