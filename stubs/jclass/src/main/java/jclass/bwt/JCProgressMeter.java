/* Stand-in for the jclass widget set: written from how this program calls it. */
package jclass.bwt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Draws a value between min and max as a bar of segments, with an optional percentage label.
 */
public class JCProgressMeter extends JCComponent {
	private int value, min, max;
	private int barCount = 10, barSpacing = 1;
	private boolean showLabel = true;
	private int labelPosition;

	public JCProgressMeter(int value, int min, int max) {
		this.value = value;
		this.min = min;
		this.max = max;
		setForeground(Color.blue);
	}

	public void setValue(int value) {
		this.value = value;
		repaint();
	}

	public void setBarCount(int n) {
		barCount = n;
	}

	public void setBarSpacing(int px) {
		barSpacing = px;
	}

	public void setShowLabel(boolean show) {
		showLabel = show;
	}

	/**
	 * The position is only stored: paint always centres the label in this stub, whereas the jclass
	 * meter uses it to place the label.
	 */
	public void setLabelPosition(int position) {
		labelPosition = position;
	}

	public Dimension getPreferredSize() {
		return isPreferredSizeSet() ? super.getPreferredSize() : new Dimension(150, 16);
	}

	public void paint(Graphics g) {
		int w = getWidth(), h = getHeight();
		int v = Math.max(min, Math.min(max, value));
		int filled = max > min ? (v - min) * barCount / (max - min) : 0;
		float step = (float) w / barCount;
		g.setColor(getForeground());
		for (int i = 0; i < filled; i++) {
			int x = Math.round(i * step);
			g.fillRect(x, 0, Math.max(1, Math.round((i + 1) * step) - x - barSpacing), h);
		}
		g.setColor(Color.darkGray);
		g.drawRect(0, 0, w - 1, h - 1);
		if (showLabel) {
			String label = (max > min ? (v - min) * 100 / (max - min) : 0) + "%";
			FontMetrics fm = g.getFontMetrics();
			g.setColor(Color.black);
			g.drawString(label, (w - fm.stringWidth(label)) / 2, (h + fm.getAscent() - fm.getDescent()) / 2);
		}
	}
}
