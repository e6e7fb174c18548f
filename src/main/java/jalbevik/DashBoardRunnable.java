/*
 * Wraps the menu's rearrangeDash as a Runnable, one call per run.
 */
package jalbevik;

class DashBoardRunnable implements Runnable {

	private final DashBoardMenu menu;

	DashBoardRunnable(DashBoardMenu menu) {
		this.menu = menu;
	}

	@Override
	public void run() {
		menu.rearrangeDash();
	}
}
