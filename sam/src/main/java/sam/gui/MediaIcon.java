package sam.gui;

import java.awt.Color;
import java.awt.Graphics;

import sam.model.Media;
import sam.resource.ResourceManager;

/**
 * Displays a Media object
 * This class defines getIconResource() to get an iconresource
 * based on the Media type of the Media parameter.
 *
 */
public class MediaIcon extends ObjectIcon {

 /**
  * Select a media icon based on its type
  */
  public static String getIconResource(Media m)  {
	// Any failure, including a null Media, gives null, which makes Icon show its null image.
	try {
	  return ResourceManager.getMediaIcon(m.getTypeString());  
	} catch (Exception e) {
	  return null;
	}
  }
	
	private Media media;
	
	public void paint(Graphics g) {
    super.paint(g);
    if(media==null) return;
    if(media.isBarcoded()) drawBarcode(g);
    if(media.isMarkedDamaged()) drawDamaged(g);
    if(media.isReadOnly()||media.isWriteProtected()) 
    	drawLocked(g);
    if(media.isCleaning())drawCleaning(g);
    if(media.isMarkedRecycle()) drawRecycle(g);
  }
  
  /**
   * Each flag takes one bit after the base attributes. Barcoded and damaged only gives binary
   * 110000, which is 48.
   */
  public int getPaintedAttributes() {
  	int ret = super.getPaintedAttributes();
  	if(media==null) return ret;
		ret<<=1;
  	if(media.isBarcoded()) ret++;
  	ret<<=1;
  	if(media.isMarkedDamaged()) ret++;
  	ret<<=1;
  	if(media.isReadOnly()) ret++;
		ret<<=1;
  	if(media.isWriteProtected()) ret++;
  	ret<<=1;
  	if(media.isCleaning()) ret++;
		ret<<=1;
  	if(media.isMarkedRecycle()) ret++;
  	return ret;
  }

  public void drawBarcode(Graphics g) {
  	int y1, y2, x1, x2;
  	y1 = percentHeight(0.9);
  	y2 = percentHeight(0.1);
  	x1 = percentWidth(0.1);
  	x2 = percentWidth(0.8);
  	
  	//make the bar height atleast 2 pixels
  	if(y2<2) y2=2;
  	//draw a white rectangle
  	g.setColor(Color.white);
  	g.fillRect(x1, y1, x2, y2);
  	
  	//space
  	int m = y2/2; //middle
  	int space = x2/20;
  	if(space<1) space=1;
  	int x = x1+space; //Current x
  	
  	//draw the barcode bars
  	g.setColor(Color.black);
  	// A fixed pattern of ten bars. Bars 1, 3, 4, 6 and 9 are half height, and each bar is followed
  	// by a gap of the same width.
  	for(int i=0; i<10; i++) {
  	  switch(i) {
  	  	case 1:
  	  	case 3:
  	  	case 4:
  	  	case 6:
  	  	case 9:
  	  	  g.fillRect(x, y1+m, space, y2-m);
  	  	  break;
  	    default:
  	  	  g.fillRect(x, y1, space, y2);
  	  }
  	  x+=space*2;
  	}
  }
  
  public void drawDamaged(Graphics g) {
  	g.setColor(getBackground());
  	
  	//Variables
  	int i, x, y, h, w, thick;
  	  
  	//X
  	w = percentWidth(0.05);
  	x = percentWidth(0.5)-w/2;
  	y = percentHeight(0.5);
  	
  	//Sides of the x
  	h = percentWidth(0.1);
  	thick = percentHeight(0.1);
  	
  	// The X is made thicker by drawing the same zigzag again, shifted one pixel right each pass.
  	for(i=0; i<w; i++) {
  		g.drawLine(x, 0, x-h, y);
  		g.drawLine(x-h, y, x+h, y-thick);
  		g.drawLine(x+h, y-thick, x, size.height);
  		x++;
  	}
  }
  
  /**
   * Write protection is drawn in red and read-only in yellow. Write protection takes priority.
   */
  public void drawLocked(Graphics g) {
  	if(media.isWriteProtected()) 
  		g.setColor(Color.red);
  	else 
  		g.setColor(Color.yellow);
  
  	//Variables
  	int thick, h, w, x, y, lockh, lockw;
  	
  	//Lock
  	lockh = percentHeight(0.15);
  	lockw = percentWidth(0.15);
  	x = percentWidth(0.5)-lockw/2;
  	y = percentHeight(0.5)-lockh/2;
  	g.fillRect(x,y,lockw,lockh);
  	
  	//Catch
  	y-=(lockh/2+lockh/7);
    x+=lockw/7;
	h = lockh/7;
  	w = lockw-2*lockw/7;
  	thick = lockw/5;
  	if(thick==0) thick=1;
  	// Concentric ovals, each one pixel inset, build up a catch that is thick pixels wide.
  	for(int i=0; i<thick; i++) {
  		g.drawOval(x, y, w, lockh-h);
  		y++;
  		x++;
  		w-=2;
  		//Height shrinks by one per pass, width by two
  		h++;
  	}
  }
  
  public void drawCleaning(Graphics g) {
  	// XOR-redrawing the image over itself tints it to mark a cleaning cartridge.
  	g.setXORMode(Color.yellow);
  	drawImage(g);
  	g.setPaintMode();
  }
  
  public void drawRecycle(Graphics g) {
  	g.setColor(Color.green);
  	
  	//Variables
  	int i, h, w, yoff, xoff;
  	  
  	//Triangle
  	xoff = percentWidth(0.3);
  	yoff = percentHeight(0.3);
  	
  	//Line thickness
  	w = percentWidth(0.1);
  	
  	// Lines are drawn w times, each one pixel inward, to thicken the triangle.
  	for(i=0; i<w; i++) {
  		//Left
  	    g.drawLine(xoff+i, size.height-yoff-i, 
  	    		percentWidth(0.5), yoff+i); 
  			//Top
  			g.drawLine(percentWidth(0.5), yoff+i,
  				size.width-xoff-i, size.height-yoff-i);
  			//Bottom
  			g.drawLine(size.width-xoff-i, size.height-yoff-i,
  				xoff+i, size.height-yoff-i);
  	}
  }
  
  /**
   * Moves the observer registration from the old Media to the new one and reloads the icon for the
   * new type.
   */
  public void setMedia(Media m) {
  	if(media != null)
  		media.deleteObserver(this);
  	media=m;
  	setImage(getIconResource(media));
  	if(media != null)
  		media.addObserver(this);
  }
  
  /**
   * Creates an Icon for the given Media, scaled to w and h
   */
   
  public MediaIcon(Media m, int w, int h) {
  	super(getIconResource(m), w, h);
  	media=m;
  	if (media != null)
  		media.addObserver(this);
  }

  /**
   * Creates an Icon for the given Media
   * @param m The Media to display
   */
  public MediaIcon(Media m) {
  	super(getIconResource(m)); 
  	media=m;
  	if (media != null)
  		media.addObserver(this);
  }
}
