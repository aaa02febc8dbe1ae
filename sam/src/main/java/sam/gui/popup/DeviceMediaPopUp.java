package sam.gui.popup;

import sam.authority.AuthorityManager;
import sam.gui.DeviceMediaDisplay;
import sam.gui.dialog.LabelDialog;
import sam.model.Robot;
import sam.model.SamDevice;
import sam.resource.ResourceManager;

public class DeviceMediaPopUp extends MediaPopUp
{
   private SamDevice device;

public void handleCommand(String command)
   {
   if(command.equals(ResourceManager.getString("Export")))
      {
      ((Robot)device.getParent()).export(media);
      }
   else if(command.equals(ResourceManager.getString("Label")))
      {
      new LabelDialog((DeviceMediaDisplay)parentComponent).show();
      }
   }

public void setupMenu()
   {
   // Fetched at every showing, since the drive's media changes as media are loaded and unloaded.
   media = ((DeviceMediaDisplay)parentComponent).getMedia();

   addMenuItem(ResourceManager.getString("Label"), AuthorityManager.canLabel(device));

   Robot robot = null;

   // The parent may not be a robot; a failed cast leaves robot null and the export item is left
   // out.
   try { robot = (Robot)device.getParent(); }
   catch(Exception e) {}

   if((robot != null) && (robot.hasMailbox()))
      addMenuItem(ResourceManager.getString("Export"), AuthorityManager.canExport(robot));
   }

public DeviceMediaPopUp(DeviceMediaDisplay parent)
   {
   super(parent);
   device = parent.getDevice();
   // setupMenu runs a second time here, now that device is set; the superclass call ran before it.
   setupMenu();
   }
}
