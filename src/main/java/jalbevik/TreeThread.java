package jalbevik;

import javax.swing.JTree;

class TreeThread extends Thread {

	private final JTree tree;
	private final String kind;
	private final String query;
	private final String extra;
	private final String cacheFile;

	TreeThread(JTree tree, String kind, String query, String extra, String cacheFile) {
		this.tree = tree;
		this.kind = kind;
		this.query = query;
		this.extra = extra;
		this.cacheFile = cacheFile;
	}

	@Override
	public void run() {
		// GAP: The vendor data service: its stand-in and the program's client side (WebServiceAPI, WebServiceOps, tree loading)
	}
}
