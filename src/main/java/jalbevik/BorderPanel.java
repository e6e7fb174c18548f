package jalbevik;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A chart window's title bar: the title (drag it to move the window, double-click it to close the chart) and the
 * Edit button. The label sits in a caption panel in a row panel, so the window's root panel is four parents above it.
 */
class BorderPanel extends JPanel {

	JLabel label = new JLabel();

	BorderPanel(DashBoard board) {
		super(new BorderLayout());
		JPanel row = new JPanel(new BorderLayout()), caption = new JPanel(new BorderLayout());
		caption.setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 6));
		caption.setBackground(CColor.colorBG3);
		label.setForeground(CColor.colorFG);
		// The title font grows with Jalbevik.scale; the Edit button below takes the same font, so
		// both match.
		label.setFont(CommonMethods.resizeFont(new Font("Arial Unicode MS", Font.BOLD, 12), Jalbevik.scale));
		caption.add(label);
		row.add(caption);
		JButton edit = new JButton(SQLiteAPI.getTranslate("Edit", Jalbevik.lang));
		edit.setFont(label.getFont());
		edit.setFocusPainted(false);
		edit.setMargin(new java.awt.Insets(0, 4, 0, 4));
		edit.addActionListener(e -> Desktop.editChart(board));
		row.add(edit, BorderLayout.EAST);
		add(row);
		WindowDragListener move = new WindowDragListener();
		label.addMouseListener(move);
		label.addMouseMotionListener(move);
		// The label carries the drag listener and this closer, so the clicks of a double-click
		// also reach the drag listener.
		label.addMouseListener(new DoubleClickChartCloser(this, board.frame));
	}
}
