/* Stand-in for the jclass widget set: written from how this program calls it. */
package jclass.bwt;

import java.awt.Canvas;
import java.awt.Dimension;

/**
 * A component whose preferred size can be fixed by setPreferredSize(w, h).
 */
public class JCComponent extends Canvas {
	public void setPreferredSize(int width, int height) {
		setPreferredSize(new Dimension(width, height));
		invalidate();
	}
}
