/* Stand-in for the jclass widget set: written from how this program calls it. */
package jclass.bwt;

import java.awt.Panel;

/**
 * A plain container.
 */
public class JCContainer extends Panel {
}
