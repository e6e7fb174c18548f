/*
 * Greys out the chart-order table and its scroll pane while the apply-to-all box is ticked, and
 * turns them back on when it is cleared. OkListener's all-dashboards path passes no chart order,
 * so the table has no effect then.
 */
package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ApplyToAllListener implements ActionListener
{
private ArrangePanel owner;

ApplyToAllListener ( ArrangePanel owner1 )
{
owner=owner1;
}

public final void actionPerformed ( ActionEvent actionEvent )
{
if ( owner.applyToAllBox.isSelected() == true )
{
owner.chartTable.setEnabled(false);
owner.chartScrollPane.getHorizontalScrollBar().setEnabled(false);
owner.chartScrollPane.getVerticalScrollBar().setEnabled(false);
// The viewport's view is the chart table, so it is switched together with its scroll bars.
owner.chartScrollPane.getViewport().getView().setEnabled(false);
owner.chartScrollPane.setEnabled(false);
}
else
{
owner.chartTable.setEnabled(true);
owner.chartScrollPane.getHorizontalScrollBar().setEnabled(true);
owner.chartScrollPane.getVerticalScrollBar().setEnabled(true);
owner.chartScrollPane.getViewport().getView().setEnabled(true);
owner.chartScrollPane.setEnabled(true);
}
}
}
