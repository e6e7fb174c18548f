package jalbevik;

import java.util.TimerTask;

/** Ten seconds after the desktop's start: the start is done, and the start timer's thread ends. */
class DelayedStartTask extends TimerTask {

	@Override
	public void run() {
		// Set before the cancel, which lets this run finish but runs nothing more.
		Jalbevik.isInitialized = true;
		Jalbevik.timerpt.cancel();
	}
}
