package sam.gui.dialog;

import sam.gui.DialogBox;
import sam.gui.TableDisplay;
import sam.model.TableEntry;
import sam.resource.ResourceManager;

/**
 * Base for dialogs reused across table entries; subclasses add their panels in show.
 */
public abstract class TableEntryDialog extends DialogBox
{
public abstract void show(TableEntry tableEntry);

public boolean close()
   {
   if(super.close())
      {
      // Clears the panels after a successful close so the next show call starts from an empty
      // dialog.
      removeAll();
      return true;
      }
   else
      return false;
   }

public TableEntryDialog(TableDisplay parent)
   {
   super(ResourceManager.getString("Status"), parent);
   }

}
