package sam.gui.popup;

import sam.authority.AuthorityManager;
import sam.gui.MountRequestDisplay;
import sam.model.MountRequestEntry;
import sam.model.MountRequestTable;
import sam.model.TableEntry;
import sam.resource.ResourceManager;

public class MountReqEntryPopUp extends TableEntryPopUp
{
   private MountRequestDisplay displayParent;
   private MountRequestEntry entry;
   private MountRequestTable mountTable;

public void handleCommand(String command)
   {
   if(command.equals(ResourceManager.getString("Clear entry")))
      mountTable.clearEntry(entry);
   }

protected void setupMenu(TableEntry tableEntry)
   {
   entry = (MountRequestEntry)tableEntry;

   // A busy request gets no menu items, so it cannot be cleared while in progress.
   if(entry.isBusy())
      return;

   // Clear entry is enabled only with permission to clear mount requests.
   addMenuItem(ResourceManager.getString("Clear entry"), AuthorityManager.canClearMountRequests());
   }

public MountReqEntryPopUp(MountRequestDisplay display)
   {
   super(ResourceManager.getString("Mount Request Entry"), display);
   mountTable = (MountRequestTable)display.getDataTable();
   }

}
