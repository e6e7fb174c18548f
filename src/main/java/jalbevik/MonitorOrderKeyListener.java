package jalbevik;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

final class MonitorOrderKeyListener implements KeyListener
{
private ArrangePanel owner;

MonitorOrderKeyListener ( ArrangePanel owner1 )
{
owner=owner1;
}

/**
 * Ctrl+Down and Ctrl+Up swap the selected monitor with its neighbour. The first and last entries
 * cannot move past the ends, and with no entry selected nothing moves.
 */
public final void keyPressed ( KeyEvent keyEvent )
{
if ( keyEvent.getKeyCode() == KeyEvent.VK_DOWN && (keyEvent.getModifiers() & KeyEvent.CTRL_MASK) !=0 )
{
if ( owner.dashBoardMenu.listMonitorNo.getSelectedIndex() != -1 && owner.dashBoardMenu.listMonitorNo
		.getSelectedIndex() != (owner.dashBoardMenu.listMonitorNo.getModel().getSize())-1 )
{
owner.swapMonitors(owner.dashBoardMenu.listMonitorNo.getSelectedIndex(),
		owner.dashBoardMenu.listMonitorNo.getSelectedIndex()+1);
}
}
if ( keyEvent.getKeyCode() == KeyEvent.VK_UP && (keyEvent.getModifiers() & KeyEvent.CTRL_MASK) !=0 )
{
if ( owner.dashBoardMenu.listMonitorNo.getSelectedIndex() > 0 )
{
owner.swapMonitors(owner.dashBoardMenu.listMonitorNo.getSelectedIndex(),
		owner.dashBoardMenu.listMonitorNo.getSelectedIndex()-1);
}
}
}

public final void keyReleased ( KeyEvent keyEvent ) {}
public final void keyTyped ( KeyEvent keyEvent ) {}
}
