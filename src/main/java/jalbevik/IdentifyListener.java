/*
 * Starts one thread per attached screen, each running IdentifyRunnable with that screen's
 * zero-based index.
 */
package jalbevik;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class IdentifyListener implements ActionListener
{
private ArrangePanel owner;

IdentifyListener ( ArrangePanel owner1 )
{
owner=owner1;
}

public final void actionPerformed ( ActionEvent actionEvent )
{
for ( int i=0 ; i<=owner.screenDevices.length-1 ; i++ )
{
new Thread(new IdentifyRunnable(this,i)).start();
}
}
}
