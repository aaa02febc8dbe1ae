/*
 * Lays out a JCSlider beside a name label and a white value label, and listens to the slider so
 * the value label follows it. The constructor sets the GridBagLayout before setupDisplay builds
 * the parts, since each part's constraints are registered on that same layout.
 */
package sam.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.AdjustmentEvent;

import jclass.bwt.JCAdjustmentEvent;
import jclass.bwt.JCAdjustmentListener;
import jclass.bwt.JCLabel;
import jclass.bwt.JCSlider;

/**
 * Labelled slider with a display of its current value.
 */

public class SliderDisplay extends Panel implements JCAdjustmentListener
{
    
    public void adjustmentValueChanged(JCAdjustmentEvent e)
    {
	// Called by the slider on each change. The label starts at the initial value and tracks it
	// from here.
	valueLabel.setText(String.valueOf(e.getValue()));
    }

    public void setEnabled(boolean enabled) 
    {
	slider.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    
    private void setupDisplay(String name, int min, int max, int value, int block)
    {
	GridBagConstraints cs = new GridBagConstraints();
	
	cs.gridwidth = 1;
	// Spanning two rows lets the slider sit to the left of both labels, which stack in one column
	// at the right.
	cs.gridheight = 2;

	slider = new JCSlider(0, value, min, max);

	slider.addAdjustmentListener(this);
	slider.setMinimumLabel(new JCLabel(String.valueOf(min)));
	slider.setMaximumLabel(new JCLabel(String.valueOf(max)));

	slider.setBlockIncrement(block);
	
	cs.fill = GridBagConstraints.HORIZONTAL;
	cs.anchor = GridBagConstraints.CENTER;
	cs.weightx = 1;
	gridBag.setConstraints(slider, cs);

	add(slider);

	// The labels take no extra width, because weightx 1 above gives all of it to the slider.
	cs.weightx = 0;
	cs.anchor = GridBagConstraints.EAST;
	cs.fill = GridBagConstraints.NONE;
	cs.gridheight = 1;
	cs.gridwidth = GridBagConstraints.REMAINDER;
	
	Label l = new Label(name);
	gridBag.setConstraints(l, cs);
	add(l);

	cs.anchor = GridBagConstraints.CENTER;
	valueLabel = new Label(String.valueOf(value));
	valueLabel.setBackground(Color.white);
	gridBag.setConstraints(valueLabel, cs);
	add(valueLabel);
    }

    public int getValue()
    {
	return slider.getValue();
    }
    
    public SliderDisplay(String name, int min, int max, int value, int block)
    {
	setLayout(gridBag);
	setupDisplay(name, min, max, value, block);
    }
    
    private GridBagLayout gridBag = new GridBagLayout();

    private Label valueLabel;
    private JCSlider slider;
}
