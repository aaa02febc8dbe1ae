/*
 * Base for pop-up menus whose entries depend on a table row: show clears the menu, rebuilds it for
 * the given entry, then displays it.
 */
package sam.gui.popup;

import java.awt.Component;

import sam.gui.PopUp;
import sam.model.TableEntry;

public abstract class TableEntryPopUp extends PopUp
{
	protected abstract void setupMenu(TableEntry entry);

	public void setupMenu()
	{
	}

	public void show(TableEntry entry, Component component, int x, int y)
	{
		removeAll();
		setupMenu(entry);
		show(component, x, y);
	}

	public TableEntryPopUp(String label, Component parent)
	{
		super(label, parent);
	}
}
