package sam.gui;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.ImageProducer;
import java.net.URL;
import java.util.Hashtable;

import sam.resource.ResourceManager;

/**
 * Displays an image as an AWT.Canvas
 *
 * Loaded images are kept in a static cache.
 * See findImage()
 */
public class Icon extends Canvas {
	/**
	 * Used when setImage() is given null, so a placeholder image is still looked up.
	 */
	private static final String NULL_IMAGE="null.gif";

	private static boolean cacheImages = true;

	/** Cached images */
	private static Hashtable images = new Hashtable();

 /** Component to paint unpainted parts of the Icon image */
 public static Component baseComponent = null;

 /** 
  * Return a cached, custom painted image
  * Images are added to the cache by addPaintedImage()
  * @param name Name of the cached image
  * @param unscaledWidth Width of the cached image
  * @param unscaledHeight Height of the cached image
  * @return Image cachedImage, or null if no Image with that name exists
  */
 public static Image findPaintedImage(String name, int unscaledWidth, 
	 int unscaledHeight, int attributes) {
	 if(cacheImages) {
		 // The key is name, width, height and attributes, kept apart from the plain image keys in
		 // findImage(), which have no " a:" part.
		 return (Image) images.get(new StringBuffer(String.valueOf(name)).append(" w:").
			 append(unscaledWidth).append(" h:").append(unscaledHeight).
			 append(" a:").append(attributes).toString());
	 } else
		 return null;
 }

 /**
 	* Adds a cached, custom painted image
 	* @param name Name of the cached image
 	* @param unscaledWidth Width of the cached image
 	* @param unscaledHeight Height of the cached image
  * @param image Painted image to add to the cache
 	*/
 public synchronized static void addPaintedImage(String name, 
	 int unscaledWidth, int unscaledHeight, int attributes, Image image) {
	 if(cacheImages) {
		images.put(new StringBuffer(String.valueOf(name)).append(" w:").append(unscaledWidth).
		  append(" h:").append(unscaledHeight).
			append(" a:").append(attributes).toString(), image);
	}
 }
	 
	 
	/**
	 * Returns a cached image.
	 * @param name Name of the cached image
	 * @param unscaledWidth Width of the cached image.
	 * @param unscaledHeight Height of the cached image.
	 * @return The cached Image.
	*/
	public static Image findImage(String name, int unscaledWidth, 
		int unscaledHeight) {
		// Width and height of zero stand for the unscaled original.
		if(cacheImages) {
			return (Image) images.get(new StringBuffer(String.valueOf(name)).append(" w:").
				append(unscaledWidth).append(" h:").append(unscaledHeight).
				toString()); 
		} else 
			return null;
	}

	/**
	 * Adds an image to the image cache.
	 * @param name Name of the Image to add.
	 * @param unscaledWidth Width of the image to add.
	 * @param unscaledHeight Height of the image to add.
	 * @param image Image to add.
	 */
	public synchronized static void addImage(String name, int unscaledWidth,
	 int unscaledHeight, Image image) {
		if(cacheImages) {
			images.put(new StringBuffer(String.valueOf(name)).append(" w:").append(
			  unscaledWidth).append(" h:").append(unscaledHeight).toString(),
				image);
		}
	}

	/**
	 * Override this if you want to do your own painting on image.
	 * The returned attributes are part of the painted image cache key.
	 * @return Painted attributes, 0 by default
	 */
	public int getPaintedAttributes() { return 0; };

	/** The Image being displayed by this object */
	private Image image;

	/**
	 * The filename of the image which is displayed
	 */
	private String filename;

	/**
	 * True if the image is scaled
	 * False otherwise
	 */
	private boolean scaling;

	/**
	 * Height which scaled image is resized to
	 */
	private int scaledHeight;

	/**
	 * Width which scaled image is resized to
	 */
	private int scaledWidth;

	/**
	 * Width and height as given to setScaling, before a negative one is worked out
	 */
	private int givenWidth, givenHeight;

	/**
	 * Sets the scaling size of the image.
	 * Enables image scaling.
	 * If scaledWidth<0 then the width is scaled according to the
	 * ratio scaledHeight:unscaledWidth:unscaledHeight
	 * If scaledHeight < 0 then the height is scaled according to the
	 * ratio scaledWidth:unscaledWidth:unscaledHeight
	 * If both scaledWidth and scaledHeight are < 0 then 
	 * setNoScaling() is called.
	 *
	 * @param width Width after scaling.
	 * @param height Height after scaling.
	 */
	public void setScaling(int width, int height) {
		if(width <0 && height <0) {
			setNoScaling();
			return;
		}
		scaledHeight=givenHeight=height;
		scaledWidth=givenWidth=width;
		scaling=true;
	}

	/**
	 * Disables and resets image scaling.
	 */
	public void setNoScaling() {
		scaledHeight=0;
		scaledWidth=0;
		scaling= false;
	}

	/**
	 * Returns the unscaled Image (loading it if necessary).
	 * You should ONLY use this method if no other scaled
	 * version of this Image is being used by this Icon.
	 *
	 * @return Unscaled Image represented by this Icon
	 */
	private Image loadUnscaledImage() {
		//If its in the cache, return that version
		Image newImage = findImage(filename,0,0);
		if(newImage != null) return newImage;
		
		//Loading it
		try {
		  // First tries to load the file as a class-path resource next to the parent object. On
		  // any failure it falls back to reading it as a plain file path.
		  URL url = GUIManager.parentObject().getClass().getResource(filename);			
		  newImage = Toolkit.getDefaultToolkit().createImage(
			  (ImageProducer) url.getContent());
		} catch (Exception e) {
			newImage = Toolkit.getDefaultToolkit().getImage(filename);
		}
			// Blocks until the image has fully loaded, so that its width and height are known when
			// scaling. An interrupt is ignored.
			MediaTracker tracker = new MediaTracker(this);
			tracker.addImage(newImage, 0);
			try {
				tracker.waitForAll();
			} catch (InterruptedException e) {
			}
			
			if(tracker.isErrorAny()) {
				System.err.println(ResourceManager.getString("Unable to load")+
					": "+filename);
				return null;
			} else {
				addImage(filename, 0, 0, newImage);
				return newImage;	
			}
	}

	/**
	 * Returns the scaled Image (loading it if necessary).
	 * @return Scaled version of Icon
	 */
	private Image loadScaledImage() {
		//Load or retrive Image
		Image newImage = loadUnscaledImage();
		if(newImage==null) return null;

		//Calculate scaling factors
		scaledHeight = givenHeight;
		scaledWidth = givenWidth;
		if (scaledHeight < 0) {
			// A negative dimension is worked out from the other one while keeping the aspect
			// ratio. For a 40x20 image scaled to width 80, the height becomes 40. The result is
			// stored in the field for getImageSize, and worked out again for each new image.
			scaledHeight = (int)(newImage.getHeight(this) 
				* (scaledWidth / (float)newImage.getWidth(this)));
                } else if (scaledWidth < 0) {
			scaledWidth = (int)(newImage.getWidth(this)  
				* (scaledHeight / (float)newImage.getHeight(this)));
                }
	
		//Check scaled!=unscaled
		if(scaledHeight != newImage.getHeight(this) || 
			scaledWidth != newImage.getWidth(this)) {
			//Check cache
			Image scaledImage = findImage(filename, scaledWidth, scaledHeight);
			if(scaledImage != null) return scaledImage;	
			//Scale image
			scaledImage = newImage.getScaledInstance(scaledWidth,scaledHeight,
				Image.SCALE_SMOOTH);
			MediaTracker tracker = new MediaTracker(this);
			tracker.addImage(scaledImage, 0);
                        try {
				tracker.waitForAll();
                        } catch (InterruptedException e) {}
			if(tracker.isErrorAny()) {
				System.err.println(ResourceManager.getString("Unable to load")+
					": "+filename);
				return null;
			} else {
				addImage(filename, scaledWidth, scaledHeight, scaledImage);
				return scaledImage;
			}
		//Unscaled Image wanted
		} else {
			return newImage;
		}
	}

	/**
  * Returns the minimum size of this Icon, equal to its image size
  * @return A Dimension of the Icon's size
  */
 public Dimension getMinimumSize() {
   return getPreferredSize();
 }
 
 /**
  * Returns the preferred size of this Icon, equal to its image size
  * @return A Dimension of the Icon's size
  */
 public Dimension getPreferredSize() {
	 return getImageSize();
 }

 /**
  * Returns the Size of the Image represented by this object
  *
  * @return A dimension of the image represented by this object
  */
 public Dimension getImageSize() {
	 // While scaling is on, the size reported is the requested one even if loading failed, and it
	 // may still be negative.
	 if (scaling) {
		 return new Dimension(scaledWidth, scaledHeight);
	 } else if (image != null) {
		 return new Dimension(image.getWidth(this), image.getHeight(this));
	 } else {
		 return new Dimension(-1, -1);
	 }
 }
	
 /**
 	* Returns the filename of this object
 	*
  * @return The name of the image file
  */
	public String getIconFilename() {
		return filename;	
 }

 /**
  * Paints the image of this object
  * @param g Graphics context to paint image on
  * Calls drawImage()
  */
 public void paint(Graphics g) {
	 drawImage(g);
 }

	/**
   * Draws the image of this object
   * @param g Graphics context to paint image on
   */
	public void drawImage(Graphics g) {
		if(image != null) g.drawImage(image, 0, 0, this);
	}

	/**
   * Returns a custom painted version of this image.
   * This image is painted with the background color
   * of the given component
   * @param c Component to get background color from
   * @return Image containing the custom painted Icon
   */
	public Image getPaintedImage(Component c) {

		//Quick check to just return null,
		//if there's an error
		if(image == null) return null;

		//Check cache
		int w = image.getWidth(this);
		int h = image.getHeight(this);
		Image paintedImage = findPaintedImage(filename,w,h, 
			getPaintedAttributes());
		if(paintedImage != null) return paintedImage;

		//Create image and custom paint it	
		try {
			// The off-screen image comes from the parent component. If that fails, null is
			// returned and nothing is cached.
			paintedImage = GUIManager.parentComponent().
				createImage(w, h);
			Graphics g = paintedImage.getGraphics();
			Color bg = getBackground();
			g.setColor(c.getBackground());
			// The background is swapped for the duration of paint() so that subclasses painting
			// with getBackground() match c. It is then put back.
			setBackground(c.getBackground());
			g.fillRect(0, 0, w, h);
			paint(g);
			setBackground(bg);
			g.dispose();
			// The cache key includes getPaintedAttributes(), so icons with different overlays do
			// not share one image.
			addPaintedImage(filename, w, h, getPaintedAttributes(),
				paintedImage);
		} catch (Exception e) {}
		return paintedImage;
	}

	
	/**
	 * Returns the Image represented by this object
	 * 
	 * @return The Image this object represents
	 */
	public Image getImage() {
	  return image;
  }
	 
	/**
	 * Sets the image that this object represents to filename,
	 * applying the current scaling (if any)
	 *
	 * @param filename Name of the image file
	 */
	public void setImage(String filename) {
		if (filename == null) {
			this.filename =NULL_IMAGE;
		} else {
			this.filename = filename;
		}
		if(scaling) {
			image = loadScaledImage();
		} else {
			image = loadUnscaledImage();
	  }
		repaint();
	}

	public void clearImage() {
		filename=null;
		image=null;
		repaint();
	}
	
	/**
	 * Checks whether the Icon's image is loaded
	 * @return True if the Icon is loaded, false otherwise
	 */
	public boolean isLoaded() {
		if (image == null) return false;
		return true;
	}

	/**
	 * Creates an Icon with no image
	 */
	public Icon() {
	}

	/**
	 * Creates an Icon which loads the image
	 * named by filename
	 *
	 * @param filename of an image file
	 */
	public Icon(String filename) {
		setImage(filename);
	}

    /**
     * Creates an Icon which loads the image
     * named by filename, and scales it to scaledWidth and scaledHeight
     * If scaledHeight<0 then the ratio is maintained with regard to
     * scaledWidth
     *
     * @param filename of an image file
     * @param scaledWidth width to scale image to
     * @param scaledHeight height to scale image to
     */
	public Icon(String filename, int scaledWidth, int scaledHeight) {
		// Scaling has to be set before setImage(), because setImage() chooses the scaled or
		// unscaled loader.
		setScaling(scaledWidth, scaledHeight);
		setImage(filename);
	}
}
