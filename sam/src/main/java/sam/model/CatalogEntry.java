/*
 * Keeps the state of one catalog slot (its Media, address and status flags) and is both an
 * Observable for views and an Observer of its Media. Catalog.updateEntry calls the package-private
 * update, which marks a change only for fields that differ and then notifies once. Changes
 * reported by the Media itself are passed on to this entry's observers, so views need watch only
 * the entry.
 */
package sam.model;

import java.util.Observable;
import java.util.Observer;

public class CatalogEntry extends TableEntry implements Observer {
  private boolean unknownState;
  private boolean inUse;
  private boolean occupied;
  private boolean unavailable; // marked EA_unavail
  private boolean importExport; // marked EA_ie
  private Media media;
  private Ea ea;

  public boolean unknownState() {
    return unknownState;
  }

  public boolean isInUse() {
    return inUse;
  }

  public boolean isOccupied() {
    return occupied;
  }

  public boolean isUnavailable() {
    return unavailable;
  }

  public boolean isImportExport() {
    return importExport;
  }

  public Media getMedia() {
    return media;
  }

  public Ea getEa() {
    return ea;
  }

  public void setInUse(boolean inuse) {
    inUse = inuse;
  }

  /**
   * Any notice from a Media is forwarded as a change of this entry; notices from other sources are
   * ignored.
   */
  public void update(Observable o, Object arg) {
    // the media notifies us
    // notify our oberservers...

    if (o instanceof Media) {
      setChanged();
      notifyObservers();
    }
  }

  void update(Media m, Ea ea, boolean st_unknown, boolean in_use,
      boolean occupied, boolean unavail, boolean import_export) {
    // When the Media differs by reference, the observer registration moves from the old Media to
    // the new one so the old one stops notifying this entry; either may be null.
    if (media != m) {
      if (media != null) {
        media.deleteObserver(this);
      }
      setChanged();
      media = m;
      if (media != null) {
        media.addObserver(this);
      }
    }

    // Ea.equals ignores the modifier when the new address has none, so an old 5:2 followed by a
    // plain 5 counts as unchanged and the old Ea is kept.
    if (this.ea == null || !this.ea.equals(ea)) {
      setChanged();
      this.ea = ea;
    }

    if (unknownState != st_unknown) {
      setChanged();
      unknownState = st_unknown;
    }

    if (inUse != in_use) {
      setChanged();
      inUse = in_use;
    }

    if (this.occupied != occupied) {
      setChanged();
      this.occupied = occupied;
    }

    if (unavailable != unavail) {
      setChanged();
      unavailable = unavail;
    }

    if (importExport != import_export) {
      setChanged();
      importExport = import_export;
    }

    notifyObservers();
  }

  public CatalogEntry(Media media, int ea_address) {
    super(ea_address);

    this.media = media;
    if (media != null) {
      media.addObserver(this);
    }
    occupied = true;
  }

  public String toString() {
    return new StringBuffer().append("[catalogentry - media:").append(
        media == null ? null : media.getName()).append(" ea:").append(ea).append(" unknownstate:")
        .append(unknownState).append(" inuse:").append(inUse).append(
            " occupied:").append(occupied).append(" unavailable:").append(
            unavailable).append(" importexport:").append(importExport).append(
            "]").toString();
  }

  public CatalogEntry(int ea_address) {
    super(ea_address);
  }
}
