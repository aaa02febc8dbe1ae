package sam.gui.dialog;

import sam.gui.CatalogDisplay;
import sam.gui.DeviceMediaDisplay;
import sam.gui.DialogBox;
import sam.gui.status.LabelPanel;
import sam.model.Catalog;
import sam.model.CatalogEntry;
import sam.model.Robot;
import sam.model.TableEntry;
import sam.resource.ResourceManager;

public class LabelDialog extends DialogBox
{
   private Robot robot;

public void show(TableEntry tableEntry)
   {
   CatalogEntry entry = (CatalogEntry)tableEntry;
   setTitle(ResourceManager.getString("Label") + ": " + 
                ResourceManager.getString("slot number") + " " + entry.getSlotNumber());

   // Media may be null for an empty slot; the robot and slot number are passed so the panel can
   // still act on the slot.
   addPanel(new LabelPanel(robot, entry.getMedia(), entry.getSlotNumber()));

   addButtons(OK | CANCEL);

   super.show();
   }

/**
 * Catalog variant: panels are added later in show, once the entry is known.
 */
public LabelDialog(CatalogDisplay catEntryDisplay)
   {
   super(ResourceManager.getString("Label"), catEntryDisplay);

   Catalog catalog = (Catalog)catEntryDisplay.getDataTable();
   // The catalog's parent is the robot that owns the slots, which the panel needs in order to act
   // on media.
   robot = (Robot)catalog.getParent();
   }

/**
 * Device variant: the panel is added at once, since the media comes from the display itself.
 */
public LabelDialog(DeviceMediaDisplay deviceMediaDisplay)
   {
   super(ResourceManager.getString("Label") + ": " + 
              deviceMediaDisplay.getMedia().getName(), deviceMediaDisplay);

   addPanel(new LabelPanel(deviceMediaDisplay.getDevice(), deviceMediaDisplay.getMedia()));

   addButtons(OK | CANCEL);
   }

}
