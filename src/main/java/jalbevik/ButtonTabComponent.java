/*
 * The title is read from the pane on each getText call, so a renamed tab shows its new title.
 */
package jalbevik;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/** A tab's header: its title, in the scaled tab font. */
class ButtonTabComponent extends JPanel {

	ButtonTabComponent(JTabbedPane pane) {
		super(new FlowLayout(FlowLayout.LEFT, 0, 0));
		setOpaque(false);
		JLabel title = new JLabel() {
			@Override
			public String getText() {
				// This is -1 until the panel is set as a tab component of this pane, and the label
				// is then empty.
				int index = pane.indexOfTabComponent(ButtonTabComponent.this);
				return index == -1 ? "" : pane.getTitleAt(index);
			}
		};
		title.setFont(CommonMethods.resizeFont(pane.getFont(), Jalbevik.scale));
		add(title);
	}
}
