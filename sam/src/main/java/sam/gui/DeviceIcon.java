package sam.gui;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Observable;

import sam.model.SamDevice;
import sam.resource.ResourceManager;

/**
 * This class manages the GUI of a device icon
 * @see sam.gui.ObjectIcon
 * @see sam.model.SamDevice
 */
public class DeviceIcon  extends ObjectIcon {

	private SamDevice device;

	
	/**
	 * Returns the icon resource string
	 * @param d      the device whose resource is desired
	 * @return the icon resource string
	 */
	public static String getIconResource(SamDevice d) {
		String name = ResourceManager.getDeviceIcon(d.getEqId());
		if(name == null) {
			name = ResourceManager.getDeviceTypeIcon(d.getTypeString());
		}
		return name;
	}


	public void paint(Graphics g) {
		if(device.needsOperatorAttention()) {
			drawAttention(g);
		}
		super.paint(g);

		switch(device.getState()) {
		case SamDevice.STATE_UNAVAILABLE:
			drawUnavailable(g);
			break;
		case SamDevice.STATE_OFF:
			drawOff(g);
			break;
		case SamDevice.STATE_DOWN:
			drawDown(g);
			break;
		}
	}


	/* attributes for comparing during an UPDATE */

	public int getPaintedAttributes() {
		int att = super.getPaintedAttributes();
		att <<= 1;
		if(device.getState() == SamDevice.STATE_OFF) {
			att++;
		}
		att <<= 1;
		if(device.getState() == SamDevice.STATE_DOWN) {
			att++;
		}
		att <<= 1;
		if(device.getState() == SamDevice.STATE_UNAVAILABLE) {
			att++;
		}
		att <<= 1;
		if(device.needsOperatorAttention()) {
			att++;
		}
		return att;
	}


	/**
	 * Attention flashing starts on paint and is only stopped in update once the device no longer
	 * needs attention.
	 */
	public synchronized void drawAttention(Graphics g) {
		startFlash();

		/* paint the flashing icon to inform of an attention message */
		if(flash) {
			g.setColor(Color.red);
			g.fillRect(0, 0, size.width, size.height);
		}
	}

	public void drawOff(Graphics g) {
		// XOR with the background gives the off look; setPaintMode restores normal drawing.
		g.setXORMode(getBackground());
		drawImage(g);
		g.setPaintMode();
	}

	public void drawDown(Graphics g) {
		g.setXORMode(Color.black);
		drawImage(g);
		g.setPaintMode();
	}

	public void drawUnavailable(Graphics g) {
		g.setXORMode(Color.gray);
		drawImage(g);
		g.setPaintMode();
	}

	public void update(Observable observed, Object flag) {
		super.update(observed, flag);
		if(!device.needsOperatorAttention()) {
			stopFlash();
		}
	}

	/* Generic constructor */

	DeviceIcon(SamDevice d) {
		super(getIconResource(d));
		device = d;
		d.addObserver(this);
	}
}
