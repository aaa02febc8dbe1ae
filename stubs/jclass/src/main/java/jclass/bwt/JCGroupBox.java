/* Stand-in for the jclass widget set: written from how this program calls it. */
package jclass.bwt;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

/**
 * A container drawing a border with its title; its children are laid out inside the border by
 * the layout set on it.
 */
public class JCGroupBox extends JCContainer {
	private String title;

	public JCGroupBox() {
		this(null);
	}

	public JCGroupBox(String title) {
		this.title = title;
	}

	private int titleHeight() {
		return getFontMetrics(getFont()).getHeight();
	}

	public Insets getInsets() {
		int h = getFont() == null ? 12 : titleHeight();
		return new Insets(h + 2, 6, 6, 6);
	}

	public void paint(Graphics g) {
		FontMetrics fm = g.getFontMetrics();
		int top = fm.getHeight() / 2;
		g.setColor(getBackground().darker());
		g.drawRect(2, top, getWidth() - 5, getHeight() - top - 3);
		if (title != null) {
			g.setColor(getBackground());
			g.fillRect(10, 0, fm.stringWidth(title), fm.getHeight());
			g.setColor(getForeground());
			g.drawString(title, 10, fm.getAscent());
		}
		super.paint(g);
	}
}
