/*
 * Draws a catalog entry's media and greys it out with a gray XOR pass while the entry is
 * unavailable; both constructors register the icon as an observer of the entry, so any entry
 * notification repaints it.
 */
package sam.gui;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Observable;
import java.util.Observer;

import sam.model.CatalogEntry;

/**
 * This class encapsulates all catalog specific media icon operations
 */
public class CatalogMediaIcon extends MediaIcon implements Observer {

	private CatalogEntry entry;

	public void paint(Graphics g) {
		super.paint(g);
		if(entry.isUnavailable()) {
			drawUnavailable(g);
		}
	}


	public int getPaintedAttributes() {
		int att = super.getPaintedAttributes();
		// Adds one low bit for availability above the inherited bits, e.g. 3 becomes 6, or 7 when
		// unavailable.
		att <<= 1;
		if(entry.isUnavailable()) {
			att++;
		}
		return att;
	}

	/**** Observer interface method  ******/

	public void update(Observable observed, Object flag) {
		// media icon generic state changed within the entry
		repaint();
	}


	public void drawUnavailable(Graphics g) {
		g.setXORMode(Color.gray);
		drawImage(g);
		// Restores normal drawing so later painting with g is not XORed.
		g.setPaintMode();
	}


	CatalogMediaIcon(CatalogEntry ent) {
		super(ent.getMedia());
		entry = ent;
		ent.addObserver(this);
	}

	CatalogMediaIcon(CatalogEntry ent, int width, int height) {
		super(ent.getMedia(), width, height);
		entry = ent;
		ent.addObserver(this);
	}
}
