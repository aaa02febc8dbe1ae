/* Stand-in for the jclass widget set: written from how this program calls it. */
package jclass.util;

/**
 * Orders two cells: compare(a, b) is true when a is greater than b.
 */
public interface JCSortInterface {
	boolean compare(Object a, Object b);
}
