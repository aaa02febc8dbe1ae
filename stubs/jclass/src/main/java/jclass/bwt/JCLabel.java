/* Stand-in for the jclass widget set: written from how this program calls it. */
package jclass.bwt;

import java.awt.Label;

/**
 * A label showing its text.
 */
public class JCLabel extends Label {
	public JCLabel(String text) {
		super(text);
	}
}
