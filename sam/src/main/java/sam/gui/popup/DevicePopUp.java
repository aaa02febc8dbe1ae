package sam.gui.popup;

import sam.authority.AuthorityManager;
import sam.gui.DeviceDisplay;
import sam.gui.PopUp;
import sam.model.SamDevice;
import sam.resource.ResourceManager;

public class DevicePopUp extends PopUp
{
   private SamDevice device;

public void handleCommand(String command)
   {
   if(command.equals(ResourceManager.getString("Unload")))
      {
      device.unload();
      }
   else if(command.equals(ResourceManager.getString("On")))
      {
      device.setState(SamDevice.STATE_ON);
      }
   else if(command.equals(ResourceManager.getString("Off")))
      {
      device.setState(SamDevice.STATE_OFF);
      }
   else if(command.equals(ResourceManager.getString("Unavailable")))
      {
      device.setState(SamDevice.STATE_UNAVAILABLE);
      }
   else if(command.equals(ResourceManager.getString("Down")))
      {
      device.setState(SamDevice.STATE_DOWN);
      }
   }

public void setupMenu()
   {
   // Unload is enabled only when the device holds media.
   addMenuItem(ResourceManager.getString("Unload"), device.getMedia() != null);
   addSeparator();
   // On is always enabled, even without change state permission.
   addMenuItem(ResourceManager.getString("On"), true);

   boolean authorized = AuthorityManager.canChangeState(device);

   addMenuItem(ResourceManager.getString("Off"), authorized);
   addMenuItem(ResourceManager.getString("Unavailable"), authorized);
   addMenuItem(ResourceManager.getString("Down"), authorized);

   switch(device.getState())
      {
      case SamDevice.STATE_ON:
         setHighlighted(ResourceManager.getString("On"));
         break;

      case SamDevice.STATE_OFF:
         setHighlighted(ResourceManager.getString("Off"));
         break;

      case SamDevice.STATE_UNAVAILABLE:
         setHighlighted(ResourceManager.getString("Unavailable"));
         break;

      case SamDevice.STATE_DOWN:
         // A down device cannot go directly on or unavailable; only off or down stay offered.
         setEnabled(ResourceManager.getString("On"), false);
         setEnabled(ResourceManager.getString("Unavailable"), false);
         setHighlighted(ResourceManager.getString("Down"));
         break;
      }
   }

public DevicePopUp(DeviceDisplay parent)
   {
   super(ResourceManager.getString("Device"), parent);
   device = parent.getDevice();
   setupMenu();
   }

}
