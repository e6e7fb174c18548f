package jalbevik;

import javax.swing.JToggleButton;

// A dashboard button's drags, passed on as DashButtonMouseListener does.
class DashButtonMotionListener extends DashButtonMouseListener {

	/**
	 * All handling is inherited; registered for motion, only the drags reach mouseDragged.
	 */
	DashButtonMotionListener(DashBoardMenu menu, JToggleButton button) {
		super(menu, button);
	}
}
