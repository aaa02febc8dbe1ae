package sam.gui;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import jclass.bwt.JCProgressMeter;

/**
 * Delivers the splash screen when Gui starts up.
 */
public class SplashDialog extends Dialog
{
    
    private Icon icon;
    private JCProgressMeter meter;
    
    
    /**
     * Sets the value of the progress meter (0 to 100).
     */
    
    public void setProgress(int value)
    {
	// The meter was built with a range of 0 to 100; values outside it are left to JCProgressMeter.
	meter.setValue(value);
    }
    
    
    /**
     * Creates the SplashDialog with the specified splash-screen image.
     * @param iconImage the image id to be used
     */
    
    public SplashDialog(Frame frame, String title, String iconImage)
    {
	super (frame, title);
	GridBagLayout gridbag = new GridBagLayout();
	setLayout(gridbag);
	GridBagConstraints c = new GridBagConstraints();
	
	icon = new Icon(iconImage);
	c.fill = GridBagConstraints.NONE;
	c.gridwidth = GridBagConstraints.REMAINDER;
	c.gridheight =1;
	gridbag.setConstraints(icon, c);
	add(icon);
	
	// Range 0 to 100 starting at 0, shown as 10 bars, so each bar stands for 10 percent.
	meter = new JCProgressMeter(0, 0, 100);
	meter.setBarSpacing(0);
	meter.setBarCount(10);
	meter.setShowLabel(false);
	c.fill = GridBagConstraints.NONE;
	c.gridwidth = GridBagConstraints.REMAINDER;
	c.gridheight =1;
	gridbag.setConstraints(meter, c);

	add(meter);
	// Sizes itself so that there is no extra space between the icon and
	// the edge of the dialog.
	pack();
	
	// Fixed after pack so the dialog keeps the size of the image and meter.
	setResizable(false);
    }
}
