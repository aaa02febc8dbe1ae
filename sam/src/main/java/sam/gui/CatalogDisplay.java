package sam.gui;

import java.util.Hashtable;

import sam.gui.dialog.CatEntryDialog;
import sam.gui.dialog.TableEntryDialog;
import sam.gui.popup.CatEntryPopUp;
import sam.model.Catalog;
import sam.model.CatalogEntry;
import sam.model.Media;
import sam.model.SamDevice;
import sam.model.Table;
import sam.model.TableEntry;
import sam.resource.ResourceManager;

/**
 * This class encapsulates the SamDisplay data and display
 * functions of a Catalog and its Entries.
 * @see sam.gui.TableDisplay
 */
public class CatalogDisplay extends TableDisplay {

	/**
	 * Every header a catalog display can show; indexes here pair one to one with columnAlignments,
	 * so both arrays must change together.
	 */
	private static final String columnHeaders[] = {
		"Slot",
		"Ea",
		"Media",
		"ImportExport",
		"VSN",
		"Barcode",
		"Access Count",
		"Capacity",
		"Space",
		"% Full",
		"Label Date",
		"Modification Date",
		"Mount Date"
	};

	private static final int columnAlignments[] = {
		ALIGN_RIGHT,	/* Slot */
		ALIGN_RIGHT,	/* Ea */
		ALIGN_MIDDLE,	/* Media */
		ALIGN_MIDDLE,	/* ImportExport */
		ALIGN_LEFT,	/* VSN */
		ALIGN_LEFT,	/* Barcode */
		ALIGN_RIGHT,	/* Access Count */
		ALIGN_RIGHT,	/* Capacity */
		ALIGN_RIGHT,	/* Space */
		ALIGN_RIGHT,	/* % Full */
		ALIGN_LEFT,	/* Label Date */
		ALIGN_LEFT,	/* Modification Date */
		ALIGN_LEFT	/* Mount Date */
	};

	/**
	 * Used only when neither the device's eq id nor its type string has configured headers.
	 */
	private static final String[] defaultHeaders = {"Slot","Media","% Full", "VSN"};

	/****************************************************************
	* Get the sam known catalog attributes of an entry and
	* add them to a Hashtable.  Developers should override this
	* function to add/change Hashtable contents.
	*@param tableEntry a catalog entry
	*@return a HashTable containing entry information
	****************************************************************/

	protected Hashtable buildSlotData(TableEntry tableEntry) {
		CatalogEntry entry = (CatalogEntry) tableEntry;
		Hashtable data = new Hashtable();
		Media media = entry.getMedia();

		// Keys must match the column header strings exactly, or the value will not land in any
		// column.
		data.put("Slot", new Integer(entry.getSlotNumber()));

		if(entry.isImportExport()) {
			data.put("ImportExport", "X");
		}

		if(media != null) {

			// The icon is optional; if it cannot be built the Media cell is simply left empty.
			try {
				data.put("Media", getMediaIcon(entry, getRowHeight()));
			} catch(Exception e) {}

			data.put("VSN", media.getName());

			if(media.getBarcode() != null) {
				data.put("Barcode", media.getBarcode());
			}

			data.put("Access Count",
				new Integer(media.getAccessCount()));

			data.put("Capacity", new Long(media.getCapacity()));
			data.put("Space", new Long(media.getSpace()));

			// A negative percentage is left out, so the cell stays blank rather than showing a
			// negative value.
			if(media.getPercentageFull() >= 0) {
				data.put("% Full", new Integer(media.getPercentageFull()));
			}

			data.put("Label Date", media.getLabelDate());

			if(media.getModificationDate() != null) {
				data.put("Modification Date", media.getModificationDate());
			}

			if(media.getMountDate() != null) {
				data.put("Mount Date",
					media.getMountDate());
			}
		}
		// Ea is filled for every slot, empty or not.
		data.put("Ea", entry.getEa());
		return data;
	}


	/****************************************************************
	* Get an icon to represent this entry.
	*@return a CatalogMediaIcon representing this entry graphically,
	* or null if the entry is not occupied and in use
	****************************************************************/

	public static CatalogMediaIcon getMediaIcon(CatalogEntry entry, int height)
	{
		CatalogMediaIcon icon = null;

		// Empty or unused slots get no icon; callers must accept null.
		if(entry.isOccupied() && entry.isInUse()) {
			// Width -1 is passed and only the row height fixes the size.
			icon = new CatalogMediaIcon(entry, -1, height);
		}
		return icon;
	}


	protected void defineHeaders(Table table) {
		Catalog catalog = (Catalog) table;
		SamDevice device = catalog.getParent();
		// Header lookup order: this device's eq id first, then its type string, then
		// defaultHeaders.
		String [] dataHeaders = ResourceManager.getCatalogHeaders(device.getEqId());
		if(dataHeaders == null) { 
			dataHeaders = ResourceManager.getCatalogTypeHeaders(device.getTypeString());
		}
		if(dataHeaders == null) {
			dataHeaders = defaultHeaders;
		}
		setHeaderRow(dataHeaders, columnHeaders, columnAlignments);
	}


	protected TableEntryDialog getDialogBox() {
		return new CatEntryDialog(this);
	}


	public CatalogDisplay(Catalog catalog) {
		super(catalog);
		setPopupMenu(new CatEntryPopUp(this));
	}
}
