/* Stand-in for the jclass widget set: written from how this program calls it. */
package jclass.bwt;

/**
 * Hears every change of a JCSlider's value.
 */
public interface JCAdjustmentListener {
	void adjustmentValueChanged(JCAdjustmentEvent e);
}
