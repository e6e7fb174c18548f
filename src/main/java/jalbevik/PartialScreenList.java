/*
 * A list of the partial-screen choices whose tooltips get a thin grey line border and a font
 * scaled by the dashboard menu's scale, matching the panel's other text.
 */
package jalbevik;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.JToolTip;

final class PartialScreenList extends JList
{
private ArrangePanel owner;

PartialScreenList ( ArrangePanel owner1 )
{
super();
owner=owner1;
}

public final JToolTip createToolTip ()
{
JToolTip toolTip=super.createToolTip();
toolTip.setBorder(BorderFactory.createLineBorder(new Color(76,79,83)));
toolTip.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS",Font.PLAIN,14),
		owner.dashBoardMenu.scale));
return (toolTip);
}
}
