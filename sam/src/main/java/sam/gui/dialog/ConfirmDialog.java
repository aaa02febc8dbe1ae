package sam.gui.dialog;

import java.awt.Container;

import sam.resource.ResourceManager;

public class ConfirmDialog extends MessageDialog
{
/**
 * Shows the dialog with button set 5 and blocks until it closes, since the dialog is modal.
 */
public boolean getConfirmation()
   {
   show(OK | CANCEL);

   // Only a close status of OK counts as confirmation; any other way of closing returns false.
   if(closeStatus() != OK)
      return false;

   return true;
   }

public ConfirmDialog(String message, Container parent)
   {
   super(ResourceManager.getString("Confirmation"), message, parent);
   }
}
