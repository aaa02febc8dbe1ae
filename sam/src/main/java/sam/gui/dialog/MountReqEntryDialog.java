package sam.gui.dialog;

import sam.gui.MountRequestDisplay;
import sam.gui.status.MountReqEntryStatus;
import sam.model.MountRequestEntry;
import sam.model.TableEntry;
import sam.resource.ResourceManager;

/**
 * Status dialog for one mount request entry, titled with its slot number.
 */
public class MountReqEntryDialog extends TableEntryDialog
{
public void show(TableEntry tableEntry)
   {
   MountRequestEntry entry = (MountRequestEntry)tableEntry;

   setTitle(ResourceManager.getString("Status") + ": " + 
                   ResourceManager.getString("slot number") + " " + entry.getSlotNumber());

   // Only the entry status panel is shown; no media panel is added for mount requests.
   addPanel(new MountReqEntryStatus(entry));

   addButtons(OK | CANCEL);

   super.show();
   }

public MountReqEntryDialog(MountRequestDisplay mountReqDisplay)
   {
    super(mountReqDisplay);
   }
}
