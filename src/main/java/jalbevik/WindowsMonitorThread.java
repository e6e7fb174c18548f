package jalbevik;

class WindowsMonitorThread extends Thread {

	@Override
	public void run() {
		// GAP: The one start: Jalbevik.main joined, and the remaining Excel operations
	}
}
