package sam.gui.popup;

import sam.authority.AuthorityManager;
import sam.gui.CatalogDisplay;
import sam.gui.dialog.LabelDialog;
import sam.gui.dialog.MoveDialog;
import sam.model.Catalog;
import sam.model.CatalogEntry;
import sam.model.Robot;
import sam.model.TableEntry;
import sam.resource.ResourceManager;

public class CatEntryPopUp extends TableEntryPopUp
{
   private CatalogDisplay displayParent;
   private CatalogEntry entry;
   private Catalog catalog;

public void handleCommand(String command)
   {
   if(command.equals(ResourceManager.getString("Label")))
      {
      new LabelDialog((CatalogDisplay)parentComponent).show(entry);
      }
   else if(command.equals(ResourceManager.getString("Move")))
      {
      new MoveDialog((CatalogDisplay)parentComponent).show(entry);
      }
   else if(command.equals(ResourceManager.getString("Export")))
      {
      // Export, mount and audit act on the slot's Ea through the robot owning the catalog.
      catalog.getParent().export(entry.getEa());
      }
   else if(command.equals(ResourceManager.getString("Mount")))
      {
      catalog.getParent().mount(entry.getEa());
      }
   else if(command.equals(ResourceManager.getString("Audit")))
      {
      catalog.getParent().audit(entry.getEa());
      }
   }

protected void setupMenu(TableEntry tableEntry)
   {
   entry = (CatalogEntry)tableEntry;

   Robot robot = catalog.getParent();

   // Actions are offered only for slots both occupied and in use; other slots get an empty menu.
   if(entry.isOccupied() && entry.isInUse())
      {
      // Cleaning media cannot be labeled, audited or mounted, but may still be moved or exported.
      if(!entry.getMedia().isCleaning())
         {
         addMenuItem(ResourceManager.getString("Label"), AuthorityManager.canLabel(robot));

         // Audit and mount are always enabled when shown; no permission check applies.
         if(robot.isAuditable())
            addMenuItem(ResourceManager.getString("Audit"), true);

         addMenuItem(ResourceManager.getString("Mount"), true);
         }

      // Move appears only on robots supporting slot movement and is enabled per user permission.
      if(robot.canPerformSlotMovement())
         addMenuItem(ResourceManager.getString("Move"), AuthorityManager.canMove(robot));

      // Export needs a mailbox on the robot.
      if(robot.hasMailbox())
         addMenuItem(ResourceManager.getString("Export"), AuthorityManager.canExport(robot));
      }
   }

public CatEntryPopUp(CatalogDisplay display)
   {
   super(ResourceManager.getString("Catalog Entry"), display);
   catalog = (Catalog)display.getDataTable();
   }

}
