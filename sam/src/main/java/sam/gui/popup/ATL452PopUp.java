package sam.gui.popup;

import sam.authority.AuthorityManager;
import sam.gui.DeviceDisplay;
import sam.model.robot.ATL452Robot;
import sam.resource.ResourceManager;

public class ATL452PopUp extends RobotPopUp
{

public void handleCommand(String command)
   {
   ATL452Robot atlRobot = (ATL452Robot)robot;

   // Door commands are handled here; anything else falls through to the robot menu.
   if(command.equals(ResourceManager.getString("Open Door")))
      atlRobot.openDoor();
   else if(command.equals(ResourceManager.getString("Close Door")))
      atlRobot.closeDoor();
   else
      super.handleCommand(command);
   }

public void setupMenu()
   {
   String doorState;
   ATL452Robot atlRobot = (ATL452Robot)robot;

   // The menu offers the opposite of the current door state, so one item toggles the door.
   if(atlRobot.isDoorOpen())
      doorState = ResourceManager.getString("Close Door");
   else
      doorState = ResourceManager.getString("Open Door");

   // Door control uses the export permission.
   boolean authorized = AuthorityManager.canExport(atlRobot);

   addMenuItem(doorState, authorized);
   // Granted users still cannot use the item while the door is not accessible.
   setEnabled(doorState, authorized && atlRobot.isDoorAccessable() );

   // Door item is added before the inherited robot items so it appears first.
   super.setupMenu();
   }

public ATL452PopUp(DeviceDisplay parent)
   {
   super(parent);
   }

}
