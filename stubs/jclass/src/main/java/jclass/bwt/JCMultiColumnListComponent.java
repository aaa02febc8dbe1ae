/* Stand-in for the jclass widget set: written from how this program calls it. */
package jclass.bwt;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

/**
 * Draws the rows of a JCMultiColumnWindow and receives the mouse: pressing a row selects it before
 * the event reaches the mouse listeners.
 */
public class JCMultiColumnListComponent extends JCComponent {
	private JCMultiColumnWindow window;
	private int selected = -1;

	JCMultiColumnListComponent(JCMultiColumnWindow window) {
		this.window = window;
		enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.COMPONENT_EVENT_MASK);
	}

	protected void processEvent(AWTEvent e) {
		if (e.getID() == MouseEvent.MOUSE_PRESSED) {
			int row = window.top + ((MouseEvent) e).getY() / Math.max(1, window.rowHeight);
			select(row < window.countItems() ? row : -1);
		} else if (e.getID() == java.awt.event.ComponentEvent.COMPONENT_RESIZED)
			window.changed();
		super.processEvent(e);
	}

	void select(int row) {
		selected = row;
		repaint();
	}

	void rowDeleted(int index) {
		if (index == selected)
			selected = -1;
		else if (index < selected)
			selected--;
	}

	public Object getSelectedItem() {
		synchronized (window) {
			return selected >= 0 && selected < window.items.size() ? window.items.elementAt(selected) : null;
		}
	}

	public Dimension getPreferredSize() {
		FontMetrics fm = getFontMetrics(getFont());
		int w = 0;
		for (int i = 0; i < window.titles.length; i++)
			w += window.columnWidth(i, fm);
		return new Dimension(Math.max(w, 50), window.visibleRows * window.rowHeight);
	}

	public void paint(Graphics g) {
		FontMetrics fm = g.getFontMetrics();
		synchronized (window) {
			int[] widths = new int[window.titles.length];
			for (int c = 0; c < widths.length; c++)
				widths[c] = window.columnWidth(c, fm);
			for (int r = window.top; r < window.items.size(); r++) {
				int y = (r - window.top) * window.rowHeight;
				if (y > getHeight())
					break;
				if (r == selected) {
					g.setColor(new Color(184, 207, 229));
					g.fillRect(0, y, getWidth(), window.rowHeight);
				}
				g.setColor(getForeground());
				Object row = window.items.elementAt(r);
				for (int c = 0, x = 0; c < widths.length; x += widths[c], c++)
					window.drawCell(g, fm, JCMultiColumnWindow.cell(row, c), x, widths[c], y, window.rowHeight, window.alignment(c));
			}
		}
	}
}
