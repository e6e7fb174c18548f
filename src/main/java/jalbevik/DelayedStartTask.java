package jalbevik;

import java.util.TimerTask;

class DelayedStartTask extends TimerTask {

	@Override
	public void run() {
		// GAP: The one start: Jalbevik.main joined, and the remaining Excel operations
	}
}
