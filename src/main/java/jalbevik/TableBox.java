package jalbevik;

import java.awt.Point;
import java.awt.Window;

class TableBox {

	TableBox(Window owner, Point at, int width, int height, String symbol, boolean curve, String date, String title) {
		// GAP: The vendor data service: its stand-in and the program's client side (WebServiceAPI, WebServiceOps, tree loading)
	}
}
