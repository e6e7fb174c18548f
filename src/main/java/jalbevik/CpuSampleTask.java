package jalbevik;

import java.lang.management.ManagementFactory;
import java.util.TimerTask;

import com.sun.management.OperatingSystemMXBean;

/** Samples the machine's CPU load (percent) into Desktop.cpu. */
class CpuSampleTask extends TimerTask {

	@Override
	public void run() {
		// getCpuLoad gives a fraction from 0 to 1, or a negative value when no load is available,
		// so 0.25 is stored as 25.
		Desktop.cpu = ((OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean()).getCpuLoad() * 100;
	}
}
