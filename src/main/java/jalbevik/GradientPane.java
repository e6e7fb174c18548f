package jalbevik;

import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/** Paints a gradient behind the transparent tree or table of the scroll pane it holds. */
class GradientPane extends JPanel {

	/**
	 * Every child must be a JScrollPane, or this throws ClassCastException. The pane and its
	 * viewport are made transparent so the gradient shows through.
	 */
	@Override
	protected void addImpl(Component comp, Object constraints, int index) {
		((JScrollPane) comp).setOpaque(false);
		((JScrollPane) comp).getViewport().setOpaque(false);
		super.addImpl(comp, constraints, index);
	}

	@Override
	protected void paintComponent(Graphics g) {
		((Graphics2D) g).setPaint(new GradientPaint(0, 0, CColor.colorBG2, 0, getHeight(), CColor.colorBG3));
		g.fillRect(0, 0, getWidth(), getHeight());
	}
}
