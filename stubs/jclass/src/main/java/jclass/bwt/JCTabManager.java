/* Stand-in for the jclass widget set: written from how this program calls it. */
package jclass.bwt;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * Tab pages along the top, one page shown at a time; clicking a tab shows its page. Its only child
 * holds the tabs and the pages, so any layout set on it serves.
 */
public class JCTabManager extends JCContainer {
	private Vector labels = new Vector();
	private CardLayout cards = new CardLayout();
	private Panel pages = new Panel(cards);
	private int current = -1;

	private class Tabs extends JCComponent {
		Tabs() {
			addMouseListener(new MouseAdapter() {
				public void mousePressed(MouseEvent e) {
					int x = 0;
					for (int i = 0; i < labels.size(); i++) {
						x += tabWidth(i);
						if (e.getX() < x) {
							setCurrentTab(i, true);
							return;
						}
					}
				}
			});
		}

		public Dimension getPreferredSize() {
			return new Dimension(100, getFontMetrics(getFont()).getHeight() + 8);
		}

		public void paint(Graphics g) {
			FontMetrics fm = g.getFontMetrics();
			int x = 0;
			for (int i = 0; i < labels.size(); i++) {
				int w = tabWidth(i);
				g.setColor(i == current ? getBackground().brighter() : getBackground());
				g.fill3DRect(x, i == current ? 0 : 3, w - 2, getHeight(), true);
				g.setColor(getForeground());
				g.drawString((String) labels.elementAt(i), x + 8, (getHeight() + fm.getAscent()) / 2);
				x += w;
			}
		}
	}

	private Tabs tabs = new Tabs();

	private int tabWidth(int i) {
		return tabs.getFontMetrics(tabs.getFont()).stringWidth((String) labels.elementAt(i)) + 18;
	}

	public JCTabManager() {
		setLayout(new GridLayout(1, 1));
		Panel holder = new Panel(new BorderLayout());
		holder.add(tabs, BorderLayout.NORTH);
		holder.add(pages, BorderLayout.CENTER);
		add(holder);
	}

	public int addPage(String label, Component page) {
		labels.addElement(label);
		pages.add(page, String.valueOf(labels.size() - 1));
		if (current < 0)
			current = 0;
		tabs.repaint();
		return labels.size() - 1;
	}

	public void setCurrentTab(int index, boolean notify) {
		current = index;
		cards.show(pages, String.valueOf(index));
		tabs.repaint();
	}

	/**
	 * Does nothing in this stub, so the tabs are always drawn along the top. The jclass tab
	 * manager places them on the side given.
	 */
	public void setTabSide(int side) {
	}
}
