package sam.gui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Observable;
import java.util.Observer;

/**
 * Extends icons by adding autoflashing functionality.
 * Instantiate by passing in a name identifying the image to be used.
 */

public class ObjectIcon extends Icon implements Observer {

    /**
     * Thread that "flashes" the display. <br><i>sleepDuration</i> specifies the interval between changes to the image.
     */ 
    protected static class Updater extends Thread {

	/**
	 * The flash thread toggles owner.flash and repaints the owner; it does not paint.
	 */
	private ObjectIcon owner;
	private int sleepDuration;

	Updater(ObjectIcon owner, int duration)
        {
	    this.owner = owner;
	    setDuration(duration);
        }

	public void setDuration(int duration)
        {
	    // Seconds are given and converted to milliseconds, so setDuration(1) sleeps 1000 ms.
	    sleepDuration = duration * 1000;
        }
	
        /**
         * Takes the value in milliseconds as given, with no conversion.
         */
        public void setMicroDuration(int duration)
        {
            sleepDuration = duration;
        }
	
        public int getDuration()
        {
	    return sleepDuration / 1000;
        }
	
        /**
         * Override thread.run() to make the icon "flash," making it alternate images.
         */
	
        public void run()
        {
	    // Loops until stopFlash interrupts the thread; isAlive() is always true from inside the
	    // thread, so only stopFlash ends it.
	    while (isAlive())
            {
		try
                {
		    sleep(sleepDuration);
                }
		catch (Exception ex) { return; }
		owner.flash = !owner.flash;
		owner.repaint();
            }
        }
    }
    
    /** Current painted size of this icon. */
    protected Dimension size;
    /** Toggled by the flash thread to alternate the image. */
    protected boolean flash;
    /** Flash thread. */
    protected Updater updater;
    
    public void	startFlash()
    {
	// Only one flash thread per icon; repeated calls while already flashing do nothing.
	if (updater == null)
        {
	    updater = new Updater(this, 1);
	    try
            {
		updater.start();
            }
	    catch (Exception ex)	{}
        }
    }
    
    /**
     * Stops the flashing update thread for this image.
     */
    
    public void	stopFlash()
    {
	try
        {
	    // If no flash thread exists, the null updater throws here and the outer catch makes the
	    // call a no-op.
	    updater.interrupt();
	    try
            {
		updater.join();
            }
	    catch (Exception ex) {}
	    updater = null;
	    flash = false;
        }
	catch (Exception ex) {}
    }
    
    
    /**
     * Paint display. Calls <i>size = getSize()</i> and falls back to the image size if either dimension is 0.
     */

    public void paint(Graphics g)
    {
	super.paint(g);
	size = getSize();
	// Before the first layout the size can be zero, so the image size is used instead, which keeps
	// the percent helpers returning non-zero values.
	if (size.width == 0 || size.height == 0)
	    size = getImageSize();
    }
    
    /**
     * Returns the given fraction of this icon's width.
     * @param percent fraction of the width
     * @return the scaled width in pixels
     */

    public int percentWidth(double percent)
    {
	// Depends on paint having run; size is null until then and this throws.
	return (int) ((float) size.width * percent);
    }
    
    
    /**
	 * Returns the given fraction of this icon's height.
	 * @param percent fraction of the height
	 * @return the scaled height in pixels
	 */
    
    public int percentHeight(double percent)
    {
	return (int) ((float) size.height * percent);
    }
    
    
    /**
     * Repaint when the observed object changes.
     */
    
    public void update(Observable o, Object arg)
    {
	this.repaint();
    }
    
    
    /**
     * Set up an ObjectIcon with the specified image and size.
     */
    
    public ObjectIcon(String id, int width, int height)
    {
	super(id, width, height);
    }
    
    /**
     * Create image and set default size. Finds image by specified name and sets the default height.
     * @param id find and identify image by this ID.
     */
    
    public ObjectIcon(String id)
    {
	super(id, -1, GUIManager.getIconHeight(GUIManager.NORM_ICON));
    }
    
    
    /**
     * Simple constructor - does NOT include width/height or id.
     */
    
    public ObjectIcon()
    {
        super();
    }
}
