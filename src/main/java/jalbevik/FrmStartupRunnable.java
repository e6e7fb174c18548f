package jalbevik;

import java.awt.BorderLayout;

import javax.swing.JFrame;

/** Shows the progress frame while a form builds; the form disposes it, its Cancel button ends the start. */
class FrmStartupRunnable implements Runnable {

	@Override
	public void run() {
		// A form that is built already has set the bar to 100.
		if (Jalbevik.progressBar.getValue() == 100)
			return;
		JFrame frame = Jalbevik.progressframe;
		// setUndecorated must run before the frame is first shown, or Swing throws
		// IllegalComponentStateException.
		frame.setUndecorated(true);
		Jalbevik.progressBar.setIndeterminate(true);
		frame.add(Jalbevik.progressBar, BorderLayout.CENTER);
		frame.add(Jalbevik.btnStop, BorderLayout.EAST);
		// Stop ends the whole JVM, not just the form being built.
		Jalbevik.btnStop.addActionListener(e -> System.exit(0));
		frame.setSize((int) (300 * Jalbevik.scale), (int) (30 * Jalbevik.scale));
		frame.setLocationRelativeTo(null);
		frame.setAlwaysOnTop(true);
		frame.setVisible(true);
	}
}
