package sam.gui.popup;

import sam.gui.FSDisplay;
import sam.gui.PopUp;
import sam.model.MassStorage;
import sam.resource.ResourceManager;

public class FSPopUp extends PopUp
{
   private MassStorage fileSystem;

public void handleCommand(String command)
   {
   if(command.equals(ResourceManager.getString("Mount")))
      {
      fileSystem.mount();
      }
   else if(command.equals(ResourceManager.getString("Unmount")))
      {
      fileSystem.unmount();
      }
   }

public void setupMenu()
   {
   }

/**
 * The menu is empty, so the mount and unmount commands are never offered.
 */
public FSPopUp(FSDisplay parent)
   {
   super(ResourceManager.getString("File System"), parent);
   fileSystem = parent.getMassStorage();
   setupMenu();
   }

}
