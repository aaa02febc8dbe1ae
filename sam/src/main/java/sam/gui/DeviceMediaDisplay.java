package sam.gui;

import java.util.Observable;

import sam.gui.popup.DeviceMediaPopUp;
import sam.model.Media;
import sam.model.SamDevice;

/**
 * This class manages the GUI display of a robots device movable media.
 */
public class DeviceMediaDisplay extends MediaDisplay {

	/**
	 * The device displayed
	 */
	SamDevice device;


	public SamDevice getDevice() { return device; }


	/* the device's media have changed using either Obsever or
	* a Device event. Therefore it must be either a Device or a Media
	* change.
	*/

	public void update(Observable observed, Object obj) {
		if(observed instanceof Media) {
			super.update(observed, obj);
		} else {
			// A device change that keeps the same media object is ignored, avoiding a needless
			// media reset.
			if(device.getMedia() == getMedia()) {
				return;
			}
			setMedia(device.getMedia());
		}
	}


	/**********************************************
	 *					      *
	 * Constructor for DeviceMediaDisplay         *
	 *					      *
	 **********************************************/

	public DeviceMediaDisplay(SamDevice dev) {
		super(dev.getMedia());
		device = dev;
		device.addObserver(this);
		setPopupMenu(new DeviceMediaPopUp(this));
	}
}
