package sam.gui.popup;

import sam.authority.AuthorityManager;
import sam.gui.HistorianCatDisplay;
import sam.gui.dialog.ConfirmDialog;
import sam.gui.dialog.ManualImportDialog;
import sam.model.Catalog;
import sam.model.CatalogEntry;
import sam.model.Robot;
import sam.model.TableEntry;
import sam.model.robot.Historian;
import sam.resource.ResourceManager;

public class HistorianPopUp extends TableEntryPopUp
{
   private CatalogEntry entry;
   private Catalog catalog;
   private Historian historian;

public void handleCommand(String command)
   {
   if(command.equals(ResourceManager.getString("Import")))
      {
      new ManualImportDialog((HistorianCatDisplay)parentComponent).show();
      }
   else if(command.equals(ResourceManager.getString("Export")))
      {
      // Export deletes all history for the media, so confirmation is asked when the authority
      // settings require it.
      if(AuthorityManager.requiresConfirmation())
         {
         String message = ResourceManager.getString(
                  "Exporting this entry will result in the loss of all history information for this media.  Do you want to proceed?");
         ConfirmDialog dialog = new ConfirmDialog(message, (HistorianCatDisplay)parentComponent);

         // Export is skipped if the user does not confirm.
         if(!dialog.getConfirmation())
            return;
         }

      historian.export(entry.getEa());
      }
   }

protected void setupMenu(TableEntry tableEntry)
   {
   entry = (CatalogEntry)tableEntry;

   Robot robot = catalog.getParent();

   // Import uses the export permission of the catalog's robot.
   addMenuItem(ResourceManager.getString("Import"), AuthorityManager.canExport(robot));
   // Export from the historian is enabled only at root level.
   addMenuItem(ResourceManager.getString("Export"), AuthorityManager.isRootLevel());
   }

public HistorianPopUp(HistorianCatDisplay historianCatDisplay)
   {
   super(ResourceManager.getString("Historian Entry"), historianCatDisplay);

   catalog = (Catalog)historianCatDisplay.getDataTable();
   // The catalog's parent must be the historian or this cast fails.
   historian = (Historian)catalog.getParent();
   }

}
