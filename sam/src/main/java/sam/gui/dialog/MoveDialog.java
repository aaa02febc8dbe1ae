package sam.gui.dialog;

import sam.gui.CatalogDisplay;
import sam.gui.DialogBox;
import sam.gui.status.MovePanel;
import sam.model.Catalog;
import sam.model.CatalogEntry;
import sam.model.Robot;
import sam.model.TableEntry;
import sam.resource.ResourceManager;

/**
 * Dialog that moves the media in a catalog slot; its panels are added when show is given an entry.
 */
public class MoveDialog extends DialogBox
{
   private Robot robot;

public void show(TableEntry tableEntry)
   {
   CatalogEntry entry = (CatalogEntry)tableEntry;

   setTitle(ResourceManager.getString("Move") +  ": " + 
                 ResourceManager.getString("slot number") + " " + entry.getSlotNumber());

   // The entry's Ea is passed alongside the slot number so the panel can address the source
   // element.
   addPanel(new MovePanel(robot, entry.getMedia(), entry.getSlotNumber(), entry.getEa()));

   addButtons(OK | CANCEL);

   super.show();
   }

public MoveDialog(CatalogDisplay catEntryDisplay)
   {
   super(ResourceManager.getString("Move"), catEntryDisplay);

   Catalog catalog = (Catalog)catEntryDisplay.getDataTable();
   // The catalog's parent is the robot that performs the move.
   robot = (Robot)catalog.getParent();
   }

}
