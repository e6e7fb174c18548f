/*
 * Closes a dashboard chart and its frame when the mouse is released on the second click of a
 * double click.
 */
package jalbevik;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;

final class DoubleClickChartCloser extends MouseAdapter {
    private BorderPanel panel;

    @Override
    public final void mouseReleased(final MouseEvent e) {
        if (e.getClickCount() == 2) {
            // Climbs four parents up from the panel's label and takes child 0 as the DashBoard,
            // whose chartKey and chartGroup name the chart to close; the frame is disposed only
            // afterwards.
            Desktop.closeChart(((DashBoard) panel.label.getParent()
                            .getParent().getParent().getParent().getComponent(0)).chartKey,
                            ((DashBoard) panel.label.getParent()
                            .getParent().getParent().getParent().getComponent(0)).chartGroup
                            );
            frame.dispose();
        }
    }

    private final JFrame frame;

    DoubleClickChartCloser(final BorderPanel panel,
            final JFrame frame) {
        this.panel = panel;
        this.frame = frame;
    }
}
