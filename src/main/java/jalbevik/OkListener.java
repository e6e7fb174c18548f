/*
 * When OK is pressed, collects the arrangement choices, passes them to Desktop and hides the
 * dashboard menu. Monitor entries become zero-based priorities, the partial-screen choice is the
 * list index, and spinner values become ints.
 */
package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JList;

final class OkListener implements ActionListener
{
private ArrangePanel owner;
private final JList list;

OkListener ( ArrangePanel owner1 , JList list1 )
{
owner=owner1;
list=list1;
}

public final void actionPerformed ( ActionEvent actionEvent )
{
int []monitorPriority = new int[owner.screenDevices.length];
int partialScreen = list.getSelectedIndex();
for ( int i=0 ; i<=owner.screenDevices.length-1 ; i++ )
{
// Entries may be Strings or Integers, so toString is parsed; "3" gives priority 2.
monitorPriority[i]=Integer.parseInt((owner.dashBoardMenu.listMonitorNo.getModel().
		getElementAt(i)).toString())-1;
}
// When ticked, every dashboard is rearranged without a chart order; otherwise only the current one
// is, in the table model's row order.
if ( owner.applyToAllBox.isSelected() == true )
{
Desktop.rearrangeAllCharts(monitorPriority,partialScreen,((Double)owner.chartsPerRowSpinner.
		getValue()).intValue(),((Double)owner.chartsPerColumnSpinner.getValue()).intValue());
Desktop.bringFramesToFront(owner.dashBoardMenu.currentIndex);
}
else
{
Desktop.rearrangeCharts(owner.dashBoardMenu.currentIndex,owner.chartTable.getModel(),monitorPriority,
		partialScreen,((Double)owner.chartsPerRowSpinner.getValue()).intValue(),
		((Double)owner.chartsPerColumnSpinner.getValue()).intValue());
}
owner.dashBoardMenu.dashboardMenu.setVisible(false);
}
}
