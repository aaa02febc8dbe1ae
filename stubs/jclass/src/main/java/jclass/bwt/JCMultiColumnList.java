/* Stand-in for the jclass widget set: written from how this program calls it. */
package jclass.bwt;

/**
 * A multi-column list showing the given number of rows before it scrolls.
 */
public class JCMultiColumnList extends JCMultiColumnWindow {
	public JCMultiColumnList(int visibleRows, boolean multipleSelection) {
		super(visibleRows);
	}
}
