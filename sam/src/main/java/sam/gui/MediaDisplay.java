package sam.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.util.Observable;
import java.util.Observer;

import jclass.bwt.JCProgressMeter;

import sam.gui.dialog.MediaDialog;
import sam.gui.popup.MediaPopUp;
import sam.model.Media;

/**
 * Displays a Media object and a JClass meter describing how
 * full the Media is. The JClass meter is updated whenever the Media
 * notifies its observers.
 *
 */
public class MediaDisplay extends ObjectDisplay implements Observer {

	/**
	 * Meter showing how full the Media is
	 */

	private JCProgressMeter meter =    
		new JCProgressMeter(0,0,100);

	/**
	 * Minimum height of meter
	 */
	private static final int MIN_METER_HEIGHT = 15;

	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	/**
	 * Returns the preferred size of this display,
	 * including the height of the meter.
	 * @return A Dimension of the display's size
	 */
	public Dimension getPreferredSize() {
    // The meter sits below the icon, so its height is added to the total. The width is the larger
    // of the two.
    Dimension d = super.getPreferredSize();
		Dimension m = meter.getPreferredSize();
		d.height +=m.height;
		if(d.width < m.width) d.width=m.width;
		return d;
  }

	

	/**
	 * Media this object displays
 	 */
	private Media media;

	public Media getMedia() { return media; }

	/**
 * Update method which is called by the Media
 * represented by this MediaDisplay object.
 * @param o Observable object that sent this update
 * @param arg Argument passed by the update
 */
    public void update(Observable o, Object arg) {
		// Called whenever the observed Media changes, so the meter always shows its current fill
		// percentage.
		meter.setValue(media.getPercentageFull());
		repaint();
	}

	/**
	 * Overridden for ObjectDisplay.
	 * @return DialogBox to display
	 */
	public DialogBox getDialogBox() {
		return new MediaDialog(this);
	}

	/**
	 * Sets the visibility of components
	 * inside this ObjectDisplay
	 * @param b if true sets components to visible
	 */
	public void setVisibility(boolean b) {
		Component[] components = getComponents();
		for(int i=0; i<components.length; i++) {
			components[i].setVisible(b);
		}
		invalidate();
		validate();
	}

	/**
	 * Sets the media that this
	 * object should display.
	 */
	public void setMedia(Media m) {
		// Stops observing the old Media first, so its updates no longer touch this display.
		if(media != null)
			media.deleteObserver(this);
		media = m;
		// A status dialog built for the earlier media is dropped.
		setDialogBox(null);
		setText((media==null?"":media.getName()));
		((MediaIcon) getIcon()).setMedia(media);
		//Get progress meter size.
		//120% of the icon width
		int w = (int) (getIconWidth()*1.2);

		//Make w*0.1=h
		int h = w/10;
		if (h < MIN_METER_HEIGHT) h =MIN_METER_HEIGHT;
		meter.setPreferredSize(w,h);

		if(media != null) {
			setVisibility(true);
			meter.setValue(media.getPercentageFull());
			media.addObserver(this);
			setEnabled(true);
		} else {
			// With no Media, the child components are hidden and the display is disabled.
			setVisibility(false);
			setEnabled(false);
		}
		
		repaint();
	}

	MediaDisplay(Media m) {
		super(new MediaIcon(m), (m==null?"":m.getName()));
		meter.setBarSpacing(0);
		meter.setBarCount(20);
		meter.setShowLabel(false);

		//Constraints for meter
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridwidth=GridBagConstraints.REMAINDER;
		gbc.gridheight=1;
		gridBag.setConstraints(meter, gbc);

		//add the listener to the meter
		meter.addMouseListener(this);

		//add the meter to the panel
		add(meter);
		
		// The meter has to be added before setMedia(), which sizes it and sets its visibility.
		setMedia(m);
		
		setPopupMenu(new MediaPopUp(this));
	}
}
