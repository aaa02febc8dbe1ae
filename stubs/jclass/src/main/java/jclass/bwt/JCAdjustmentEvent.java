/* Stand-in for the jclass widget set: written from how this program calls it. */
package jclass.bwt;

import java.awt.Adjustable;
import java.awt.event.AdjustmentEvent;

/**
 * An adjustment event carrying a slider's new value.
 */
public class JCAdjustmentEvent extends AdjustmentEvent {
	public JCAdjustmentEvent(Adjustable source, int type, int value) {
		super(source, ADJUSTMENT_VALUE_CHANGED, type, value);
	}
}
