package sam.gui.dialog;

import sam.gui.CatalogDisplay;
import sam.gui.status.CatEntryStatus;
import sam.gui.status.MediaStatus;
import sam.model.CatalogEntry;
import sam.model.TableEntry;
import sam.resource.ResourceManager;

/**
 * Status dialog for one catalog slot, built fresh each time show is called with an entry.
 */
public class CatEntryDialog extends TableEntryDialog
{
public void show(TableEntry tableEntry)
   {
   CatalogEntry entry = (CatalogEntry)tableEntry;

   setTitle(ResourceManager.getString("Status") + ": " + 
                          ResourceManager.getString("slot number") + " " + entry.getSlotNumber());

   // The media panel is added only when the slot holds media or is in use and the media object
   // exists, so empty slots show the entry status alone.
   if((entry.isOccupied() || entry.isInUse()) && entry.getMedia() != null)
      addPanel(new MediaStatus(entry.getMedia()));

   addPanel(new CatEntryStatus(entry));

   addButtons(OK | CANCEL);

   super.show();
   }

public CatEntryDialog(CatalogDisplay catEntryDisplay)
   {
   super(catEntryDisplay);
   }
}
