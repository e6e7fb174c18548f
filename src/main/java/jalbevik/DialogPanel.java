/*
 * Builds a title-bar panel for a JDialog, with the title at the west edge and a close label at the
 * east edge. Both labels take CColor colours and fonts scaled by Jalbevik.scale. Listeners for
 * close clicks, presses and drags each receive this panel and the dialog, and close() disposes the
 * dialog.
 */
package jalbevik;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DialogPanel extends JPanel {
    private JLabel titleLabel;
    private JLabel closeLabel;
    /**
     * These are package-visible, so listener classes that are given this panel can read and write
     * the drag offsets.
     */
    int dragOffsetX, dragOffsetY;
    private JDialog diagFrame;
    private float scaleFactor;

    public DialogPanel(JDialog inDiagFrame, String title) {

        scaleFactor = Jalbevik.scale;
        diagFrame = inDiagFrame;

        titleLabel = new JLabel(title);
        // A title of exactly one space gives a close label with empty text, so no close mark is
        // visible.
        if (title.equals(" ")) {
            this.closeLabel = new JLabel("");
        } else {
            this.closeLabel = new JLabel(" X ");
        }

        this.titleLabel.setOpaque(false);
        this.closeLabel.setOpaque(false);

        this.titleLabel.setForeground(CColor.colorFG);

        this.closeLabel.setForeground(CColor.colorFG);
        titleLabel.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.BOLD, 12),scaleFactor));
        closeLabel.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.BOLD, 12),scaleFactor));
        this.setBackground(CColor.colorBG2);

        setLayout(new BorderLayout());

        this.add(titleLabel, BorderLayout.WEST);

        this.add(closeLabel, BorderLayout.EAST);

        this.closeLabel.addMouseListener(new CloseLabelMouseListener(this));

        this.addMouseListener(new DialogPressListener(this, inDiagFrame));

        this.addMouseMotionListener(new DialogDragListener(this, inDiagFrame));

    }

    public void close() {
        // The content pane's class name is compared as a string, and the look-and-feel is reset to
        // Metal only when it is FrmSeriesChartFrame.
        if (diagFrame.getContentPane().getClass().toString().equals("class jalbevik.FrmSeriesChartFrame")) {
            CommonMethods.setLookFeel("Metal");
        }

        diagFrame.dispose();
    }

}
