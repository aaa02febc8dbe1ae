/* Stand-in for the jclass widget set: written from how this program calls it. */
package jclass.bwt;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.Vector;

/**
 * A horizontal slider over min..max with labels at its ends; every change of value reaches each
 * JCAdjustmentListener.
 */
public class JCSlider extends JCContainer implements AdjustmentListener {
	private Scrollbar bar;
	private Vector listeners = new Vector();

	/**
	 * The orientation argument is ignored and the slider is always horizontal, whereas jclass
	 * honours it.
	 */
	public JCSlider(int orientation, int value, int min, int max) {
		setLayout(new BorderLayout());
		bar = new Scrollbar(Scrollbar.HORIZONTAL, value, 1, min, max + 1);
		bar.addAdjustmentListener(this);
		add(bar, BorderLayout.CENTER);
	}

	public void adjustmentValueChanged(AdjustmentEvent e) {
		JCAdjustmentEvent event = new JCAdjustmentEvent(bar, e.getAdjustmentType(), bar.getValue());
		for (int i = 0; i < listeners.size(); i++)
			((JCAdjustmentListener) listeners.elementAt(i)).adjustmentValueChanged(event);
	}

	public void addAdjustmentListener(JCAdjustmentListener l) {
		listeners.addElement(l);
	}

	public void setMinimumLabel(Component label) {
		add(label, BorderLayout.WEST);
	}

	public void setMaximumLabel(Component label) {
		add(label, BorderLayout.EAST);
	}

	public void setBlockIncrement(int increment) {
		bar.setBlockIncrement(increment);
	}

	public int getValue() {
		return bar.getValue();
	}

	public void setEnabled(boolean enabled) {
		bar.setEnabled(enabled);
		super.setEnabled(enabled);
	}
}
