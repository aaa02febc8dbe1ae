package sam.gui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.util.Observable;
import java.util.Observer;

import sam.gui.dialog.DeviceDialog;
import sam.gui.popup.DevicePopUp;
import sam.model.SamDevice;
import sam.resource.ResourceManager;

/**
 * This Class encapsulates the GUIManager GUI display of a 
 * device. It uses a DeviceIcon panel and a textTicker object
 * to show the messages.
 * @see sam.gui.DeviceIcon
 * @see sam.gui.TextTicker
 */

public class DeviceDisplay extends ObjectDisplay implements Observer {

	/**
	 * The font of the message that appears below the device icon.
	 */
	private Font textFont = new Font("Monospaced", Font.PLAIN, GUIManager.getFontPointSize(GUIManager.MIN_FONT));

	/**
	 * The number of columns in the message that appears below the device icon.
	 */
	private int textCols = 20;

	/**
	 * The message that appears below the device icon.
	 */
	private TextTicker textMessage;


	/**
	 * The device that this display represents.
	 */
	private SamDevice device;


	/*****************************************
	 *					 *
	 * Public Interface: read only interface *
	 *					 *
	 *****************************************/

	/**
	 * Get the resource name associated with the device.
	 * @param device  The device whose resource name is desired.
	 * @return The device resource name.
	 */
	public static String getNameResource(SamDevice device) {
		String label = ResourceManager.getDeviceName(device.getEqId());
		if(label == null) {
			// Fallback label built from vendor id, product id and eq id when no resource name is
			// configured.
			label = new StringBuffer(String.valueOf(device.getVendorId())).append(" ").append(device.getProductId()).append(" : ").append(device.getEqId()).toString();
		}
		return label;
	}

	/*****************************/
	/* Accessor methods (get)    */
	/*****************************/

	/**
	 * Return the SamDevice called 'Device' that this display represents. <p>
	 * @return       The device that this display represents.
	 */
	public SamDevice getDevice()     { return device; }

	// methods to make sure individual parts of component aren't resized

	/**
	 * @return    The minimum size to display the device without resizing.   
	 */
	public Dimension getMinimumSize() { return getPreferredSize(); }
	/**
	 * @return    The preferred size to display the device.
	 */
	public Dimension getPreferredSize() {
		// Adds the message height below the icon and widens to the message if it is wider than the
		// icon.
		Dimension d = super.getPreferredSize();
		Dimension m = textMessage.getPreferredSize();
		d.height += m.height;
		if(d.width < m.width)  d.width = m.width;
		return d;
	}

	/*****************************/
	/* Mutator methods (set)     */
	/*****************************/

	/**
	 * Set a PlainText message below the device.
	 * @param s      The string that specifies the message.
	 */
	public void setMessage(String s) {
		// Throws NullPointerException for a null message.
		s = s.trim();
		textMessage.setText(s);
	}


	/**
	 * Set the font for the message that appears below the device.
	 * @param f      The font to use for the message.
	 *
	 */
	public void setMessageFont(Font f) { textMessage.setFont(f); }



	/*****************************************
	 *					 *
	 * Notification methods                  *
	 *					 *
	 *****************************************/

	/***************************************
	 * update is called by the observable. *
	 ***************************************/

	public void update(Observable target, Object aspect) {
		// Takes the message text again from the device on each notification, whatever aspect was
		// changed.
		textMessage.setText(device.getCurrentMessageText());
		repaint();

	}


	public DialogBox getDialogBox() {
		return new DeviceDialog(this);
	}


	/*****************************************
	 *					 *
	 * Constructor                           *
	 *					 *
	 *****************************************/

	/**
	 * The constructor creates a panel showing the icon, name
	 * and current message of the specified device.
	 */

	DeviceDisplay(SamDevice d) {
		super(new DeviceIcon(d), getNameResource(d));
		device = d;
		/* setup the label */
		textMessage = new TextTicker(textCols, textFont);
		// The ticker starts with the device's current message so it is not blank before the first
		// update.
		textMessage.setText(d.getCurrentMessageText());

		/* position the label */
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.NONE;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.gridheight = 1;
		gridBag.setConstraints(textMessage, c);
		add(textMessage);

		// Registered last, after the ticker exists, so update never finds textMessage null.
		d.addObserver(this);
		setPopupMenu(new DevicePopUp(this));
	}
}
