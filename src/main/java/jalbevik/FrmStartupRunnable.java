package jalbevik;

class FrmStartupRunnable implements Runnable {

	@Override
	public void run() {
		// GAP: The one start: Jalbevik.main joined, and the remaining Excel operations
	}
}
