/*
 * Shows a Catalog through CatalogDisplay, using a CatEntryDialog as its entry dialog and a
 * HistorianPopUp as its popup menu.
 */
package sam.gui;

import sam.gui.dialog.CatEntryDialog;
import sam.gui.dialog.TableEntryDialog;
import sam.gui.popup.HistorianPopUp;
import sam.model.Catalog;

public class HistorianCatDisplay extends CatalogDisplay {
	protected TableEntryDialog getDialogBox() {
		return new CatEntryDialog(this);	
	}
	public HistorianCatDisplay (Catalog catalog) {
 	  super(catalog);
 	  setPopupMenu(
  	  new HistorianPopUp(this));
  }
}
