/*
 * Shows one robot as a device display with a pop-up menu chosen by robot class: ATL452Robot gets
 * ATL452PopUp, and every other Robot gets RobotPopUp.
 */
package sam.gui;

import sam.gui.popup.ATL452PopUp;
import sam.gui.popup.RobotPopUp;
import sam.model.Robot;
import sam.model.SamDevice;
import sam.model.robot.ATL452Robot;
import sam.model.robot.Historian;
import sam.resource.ResourceManager;

/**
 * Used to display robot components.
 */

public class RobotDisplay extends DeviceDisplay
{
    
    public static String getNameResource(SamDevice device)
    {
        String nameResource = ResourceManager.getDeviceName(
            device.getEqId());
        // With no configured name for the equipment id, a Historian is labelled from the Historian
        // string resource and other devices by vendor, product and id. For example, vendor V,
        // product P and id 10 give "V P : 10".
        if (nameResource == null)
        {
            if (device instanceof Historian)
            {
                nameResource = ResourceManager.getString("Historian") + 
                    " : " + device.getEqId();
            }
            else
            {
                nameResource = device.getVendorId() + " " +
                    device.getProductId() + " : " +
                    device.getEqId();
            }
        } 
	return nameResource;
    }
    /**
     * Create a RobotDisplay.
     */
    RobotDisplay(Robot robot)
    {
	super(robot);
        if (robot instanceof ATL452Robot)
	    setPopupMenu(new ATL452PopUp(this));
        else
            setPopupMenu(new RobotPopUp(this));
    }
}
