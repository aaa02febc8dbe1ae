/*
 * Shows a Robot as an ObjectDisplay with no text, whose icon is looked up by getEqId() first and
 * by getTypeString() if that gives null.
 */
package sam.gui;

import sam.model.Robot;
import sam.resource.ResourceManager;

public class MailBoxDisplay extends ObjectDisplay {

	public static String getIconResource(Robot r) {
		String mailIcon = ResourceManager.getMailIcon(r.getEqId());
		if(mailIcon==null) {
			mailIcon=ResourceManager.getMailTypeIcon(r.getTypeString());
		}
		return mailIcon;	
	}
	
	private Robot robot;
	
	public Robot getRobot() { return robot; }
	
	MailBoxDisplay(Robot robot) {
		// The static helper works out the icon name inside the super call, before the robot field
		// is set.
		super(getIconResource(robot), null);
		this.robot=robot;
	}
}
