/*
 * Holds a parent device's catalog as a Table of CatalogEntry objects keyed by element address.
 * updateEntry creates the entry for an address the first time it is seen and refreshes it in place
 * after that. getCatalogEntry finds the entry that holds a given Media.
 */
package sam.model;

import java.util.Date;

public class Catalog extends Table {
	private Date auditTime = new Date(0);
	private Robot parent; // parent device - usually the robot

	public Robot getParent() {
		return parent;
	}

	public CatalogEntry getCatalogEntry(Media m) {
		TableEntry entries[] = getEntries();
		for (int i = 0; i < entries.length; i++) {
			CatalogEntry catalogEntry = (CatalogEntry) entries[i];
			// The match is by reference, not by Media.equals, so only the same Media instance is
			// found; null is returned when no entry holds it.
			if (catalogEntry.getMedia() == m) {
				return catalogEntry;
			}
		}
		return null;
	}

	public synchronized void updateEntry(int ea, Media media, int ea_element,
			int ea_modifier, boolean modifier_is_set, boolean unknown, boolean in_use,
			boolean occupied, boolean unavailable, boolean import_export) {
		CatalogEntry ce = (CatalogEntry) getEntry(ea);
		if (ce == null) {
			// entry with id equal to index must have been added
			ce = new CatalogEntry(ea);
			ce.update(media, new Ea(ea_element, ea_modifier,
					modifier_is_set), unknown, in_use, occupied, unavailable,
					import_export);
			addEntry(ce);
		} else {
			ce.update(media, new Ea(ea_element, ea_modifier,
					modifier_is_set), unknown, in_use, occupied, unavailable,
					import_export);
		}
	}

	public Catalog(Robot parent) {
		this.parent = parent;
	}
}
