package sam.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Toolkit;

/**
 * Creates a small icon or image to represent a system component, with an
 * optional text label, laid out with its own GridBagLayout.
 */

public class ObjectDisplay extends ObjectPanel {
    
    /**
     * Shared by the label and the icon; both use REMAINDER width, so the label sits on its own row
     * above the icon.
     */
    protected GridBagLayout gridBag = new GridBagLayout();
    private Label iconText;
    private Font labelFont = new Font("SansSerif", Font.BOLD, GUIManager.getFontPointSize(GUIManager.NORM_FONT));
    private Icon iconImage;
    Color background;
    private boolean highlighted;

    
    /**
     * Return the width of the icon image in pixels.
     */
    
    public int getIconWidth()
    {
	// Throws if iconImage is null; the constructors always set it.
	return iconImage.getPreferredSize().width;
    }
    
    
    /**
     * Sets the Icon's image to the image specified. Calls the Icon method setImage() on this image <i>iconImage.</i>
     * @param id the image name id to be set
     */
    
    
    public void setIcon(String id)
    {
	iconImage.setImage(id);
    }
    
    
    /**
     * Set text to appear above the Icon.
     */
    public void setText(String text)
    {
	if (iconText != null)
	    iconText.setText(text);
	this.repaint();
    }
    
    
    /**
     * Return the icon image.
     * @return the image's Icon
     */
    public Icon getIcon()
    {
	return iconImage;
    }
    
    /**
     * Return this panel's minimum size.
     */
    public Dimension getMinimumSize()
    {
	return getPreferredSize();
    }
    
    
    /**
     * Return this panel's preferred size. If there is text, include the size of the text for viewing.
     */
    public Dimension getPreferredSize()
    {
	// Icon size plus 5 pixels of inset on each side, plus one line of label text when a label
	// exists. An example with a 32x32 icon and no label gives 42x42.
	Dimension size = iconImage.getPreferredSize();
	Insets insets = getInsets();
	size.width += insets.left + insets.right;
	size.height += insets.top + insets.bottom;
	if (iconText != null)
	    size.height += Toolkit.getDefaultToolkit().getFontMetrics(labelFont).getHeight();
	return size;
    }
    
    
    /**
     * Brighten image if highlight is true, otherwise restore the saved background.
     */
    
    public void setHighlight(boolean highlight)
    {
	if (highlight)
        {
	    // Saves the colour from before the first of repeated true calls, so that a later
	    // setHighlight(false) restores it. Calling it with false before any true sets a null
	    // background.
	    if (!highlighted)
		background = getBackground();
	    highlighted = true;
	    setBackground(getBackground().brighter());
            if (iconText != null)
                iconText.setBackground(iconText.getBackground().brighter());
            // Brightens each part from its own current colour, so repeated true calls keep
            // brightening the panel and label; the saved colour stays the first one.
            iconImage.setBackground(iconImage.getBackground().brighter());
        }
	else
        {
	    highlighted = false;
	    setBackground(background);
            if (iconText != null)
                iconText.setBackground(background);
            iconImage.setBackground(background);
        }
    }
    
    
    /**
     * Set space around the icon.
     */
    
    public Insets getInsets()
    {
	int inset = 5;
	return new Insets (inset, inset, inset, inset);
    }
    
    
    /**
     * Create a panel containing an icon and a text label, with this specified icon image instance (not file) and a String of text. If the String of text is null, only the icon is added.
     */
    
    ObjectDisplay(Icon iconImage, String text)
    {
	// The same constraints object is reused for the icon; its fields are set again because
	// setConstraints keeps its own copy.
	GridBagConstraints c = new GridBagConstraints();
	setLayout(gridBag);
	if (text != null)
        {
	    iconText = new Label(text);
	    c.fill = GridBagConstraints.NONE;
	    c.gridwidth = GridBagConstraints.REMAINDER;
	    c.gridheight = 1;
	    gridBag.setConstraints(iconText, c);
	    iconText.setFont(labelFont);
	    iconText.addMouseListener(this);
	    add(iconText);
        }
	this.iconImage = iconImage;
	c.fill = GridBagConstraints.NONE;
	c.gridwidth = GridBagConstraints.REMAINDER;
	c.gridheight = 1;
	gridBag.setConstraints(this.iconImage, c);
	this.iconImage.addMouseListener(this);
	add(this.iconImage);
    }
    
    /**
     * Construct a simple ObjectDisplay, specifying the image id and a String of text.
     */
    ObjectDisplay(String id, String text)
    {
	this(new Icon(id), text);
    }
}
