package jalbevik;

class IdentifyPanel {

	static void main(String[] args) {
		// GAP: Desktop program: Desktop, the dashboard bar, chart windows, Auto-arrange, and the desktop's message port (MQProxy)
	}
}
