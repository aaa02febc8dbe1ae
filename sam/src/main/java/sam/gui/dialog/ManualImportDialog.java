package sam.gui.dialog;

import sam.gui.CatalogDisplay;
import sam.gui.DialogBox;
import sam.gui.RobotDisplay;
import sam.gui.status.ManualImportPanel;
import sam.model.Catalog;
import sam.model.Robot;
import sam.resource.ResourceManager;

public class ManualImportDialog extends DialogBox
{

public ManualImportDialog(RobotDisplay robotDisplay)
   {
   super(ResourceManager.getString("Import"), robotDisplay);

   // The device shown must be a robot here, or the cast fails.
   addPanel(new ManualImportPanel((Robot)robotDisplay.getDevice()));

   addButtons(OK | CANCEL);
   }

/**
 * Catalog variant: the robot is taken from the catalog's parent rather than from a device display.
 */
public ManualImportDialog(CatalogDisplay catDisplay)
   {
   super(ResourceManager.getString("Import"), catDisplay);

   Catalog catalog = (Catalog)catDisplay.getDataTable();
   Robot robot = (Robot)catalog.getParent();

   addPanel(new ManualImportPanel(robot));

   addButtons(OK | CANCEL);
   }

}
