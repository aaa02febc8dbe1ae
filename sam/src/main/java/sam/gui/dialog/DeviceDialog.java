package sam.gui.dialog;

import sam.gui.DeviceDisplay;
import sam.gui.DialogBox;
import sam.gui.status.DeviceStatus;
import sam.resource.ResourceManager;

/**
 * Status dialog for one device, titled with the device's resource name.
 */
public class DeviceDialog extends DialogBox
{

public DeviceDialog(DeviceDisplay deviceDisplay)
   {
   super(ResourceManager.getString("Status")+ ": " +
              DeviceDisplay.getNameResource(deviceDisplay.getDevice()), deviceDisplay);

   // The status panel is built once here, so it reflects the device as it was when the dialog
   // opened.
   addPanel(new DeviceStatus(deviceDisplay.getDevice()));

   addButtons(OK | CANCEL);
   }

}
