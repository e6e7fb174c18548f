package jalbevik;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.table.DefaultTableModel;

final class ChartOrderKeyListener implements KeyListener
{
private ArrangePanel owner;

ChartOrderKeyListener ( ArrangePanel owner1 )
{
owner=owner1;
}

/**
 * Ctrl+Down and Ctrl+Up move the selected rows one place. With no row selected nothing moves. The
 * block runs from the first to the last selected row, so any unselected rows between them move
 * too.
 */
public final void keyPressed ( KeyEvent keyEvent )
{
int []indices;
DefaultTableModel model;
if ( keyEvent.getKeyCode() == KeyEvent.VK_DOWN && (keyEvent.getModifiers() & KeyEvent.CTRL_MASK) !=0 )
{
model=(DefaultTableModel)owner.chartTable.getModel();
indices = owner.chartTable.getSelectedRows();
// Moves only if the row below the block exists. The selection is then shifted so the same rows
// stay selected and the key can be repeated.
if ( indices.length > 0 && indices[indices.length-1]+1 <= owner.chartTable.getRowCount()-1 )
{
model.moveRow(indices[0],indices[indices.length-1],indices[0]+1);
owner.chartTable.setRowSelectionInterval(indices[0]+1,indices[indices.length-1]+1);
}
}
if ( keyEvent.getKeyCode() == KeyEvent.VK_UP && (keyEvent.getModifiers() & KeyEvent.CTRL_MASK) !=0 )
{
model=(DefaultTableModel)owner.chartTable.getModel();
indices = owner.chartTable.getSelectedRows();
// Moves only if the block is not already at the top.
if ( indices.length > 0 && indices[0]-1 >= 0 )
{
model.moveRow(indices[0],indices[indices.length-1],indices[0]-1);
owner.chartTable.setRowSelectionInterval(indices[0]-1,indices[indices.length-1]-1);
}
}
}

public final void keyReleased ( KeyEvent keyEvent ) {}
public final void keyTyped ( KeyEvent keyEvent ) {}
}
