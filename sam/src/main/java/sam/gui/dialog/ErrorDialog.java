package sam.gui.dialog;

import java.awt.Container;

import sam.resource.ResourceManager;

/**
 * An informational dialog box that reports an error message. The dialog box is set to modal.
 */
public class ErrorDialog extends MessageDialog
{

	/**
	 * This constructor creates a new dialog box with an Error title. The dialog is set to
	 * modal.
	 */
	public ErrorDialog(String message, Container parent)
	{
		// The title comes from the resource table, so it follows the current locale.
		super(ResourceManager.getString("ERROR"), message, parent);
	}
}
