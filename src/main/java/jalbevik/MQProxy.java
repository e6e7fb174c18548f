package jalbevik;

class MQProxy extends Thread {

	@Override
	public void run() {
		// GAP: Desktop program: Desktop, the dashboard bar, chart windows, Auto-arrange, and the desktop's message port (MQProxy)
	}
}
