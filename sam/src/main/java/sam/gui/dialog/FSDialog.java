package sam.gui.dialog;

import sam.gui.DialogBox;
import sam.gui.FSMgrDisplay;
import sam.gui.status.DeviceStatus;
import sam.gui.status.FSStatus;
import sam.model.MassStorage;
import sam.resource.ResourceManager;

/**
 * Status dialog for a mass storage device showing device status first, then file system status.
 */
public class FSDialog extends DialogBox
{

public FSDialog(FSMgrDisplay fsMgrDisplay, MassStorage ms)
   {
   super(ResourceManager.getString("Status") + ": " + ms.getName(), fsMgrDisplay);

   addPanel(new DeviceStatus(ms));
   // Panels appear in the order added, so the device panel sits above the file system panel.
   addPanel(new FSStatus(ms));

   addButtons(OK | CANCEL);
   }
}
