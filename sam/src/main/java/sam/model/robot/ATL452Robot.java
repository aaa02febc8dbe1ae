/*
 * Models a SCSI library whose import/export (mailbox) slots are found by scanning its catalog, and
 * tracks its door state in a flag. Opening and closing go through SamManager.dataSource and change
 * doorOpen only when that call returns 0; while doorOpen is true, export and importMedia do
 * nothing. Each catalog scan silently stops on a NullPointerException and keeps whatever it found
 * so far.
 */
package sam.model.robot;

import sam.model.CatalogEntry;
import sam.model.Ea;
import sam.model.SamManager;
import sam.model.TableEntry;

public class ATL452Robot extends SCSIRobot {

  private boolean doorOpen;

  public boolean hasMailbox() {
    return true;
  }

  /**
   * Counts import/export entries; if the catalog or an entry is null, the count reached before the
   * exception is returned, so a missing catalog gives 0.
   */
  public int mailboxCount() {
    int count = 0;
    try {
      TableEntry[] entries = this.getCatalog().getEntries();
      for (int i=0; i<entries.length; i++) {
        CatalogEntry ce1 = (CatalogEntry)entries[i];
        if (ce1.isImportExport())
          count++;
      }
    } catch (NullPointerException e) {
    }
    return count;
  }

  /**
   * Returns false as soon as some import/export slot is in use but not occupied; otherwise,
   * including a failed scan, it returns true.
   */
  public boolean isDoorAccessable() {
    try {
      TableEntry[] entries = this.getCatalog().getEntries();
      for (int i=0; i<entries.length; i++) {
        CatalogEntry ce1 = (CatalogEntry)entries[i];
        if (ce1.isImportExport() && ce1.isInUse() && !ce1.isOccupied())
          return false;
      }
    } catch (NullPointerException e) {
    }
    return true;
  }

  public boolean isDoorOpen() {
    return doorOpen;
  }

  public void closeDoor() {
    // A nonzero result from importMedia leaves doorOpen unchanged.
    if (SamManager.dataSource.importMedia(this, false)==0)
      doorOpen = false;
  }

  public void openDoor() {
    Ea ea = new Ea(0, 0, false);
    // doorOpen stays as it was unless exportSlot returns 0.
    if (SamManager.dataSource.exportSlot(this, ea)==0)
      doorOpen = true;
  }

  public void export(Ea ea) {

    if (doorOpen)
      return;

    moveToExport(ea);
  }

  public void importMedia() {

    if (doorOpen)
      return;

    moveFromImport();
  }

  public void moveFromImport() {
    int last=0;
    try {
      TableEntry[] entries = this.getCatalog().getEntries();
      for (int i=0; i<entries.length; i++) {
        CatalogEntry ce1 = (CatalogEntry)entries[i];
        // For each in-use mailbox entry, searches from last up to, but not including, that entry's
        // slot number for the first non-null unused entry; last then moves past the target, so the
        // next cartridge cannot reuse it, and a cartridge with no free slot below it stays where
        // it is.
        if (ce1.isImportExport() && ce1.isInUse())
          // search for first vacant slot
          for (int j=last; j<entries[i].getSlotNumber(); j++) {
            CatalogEntry ce = (CatalogEntry)this.getCatalog().getEntry(j);
            if (ce!=null && !ce.isInUse()) {
              moveSlot(ce1.getEa(),
                       ce.getEa());
              last=j+1;
              break;
            }
          }
      }
    } catch (NullPointerException e) {
    }
  }

  public void moveToExport(Ea ea) {
    // catalog search for first vacant mb slot
    try {
      TableEntry[] entries = this.getCatalog().getEntries();
      for (int i=0; i<entries.length; i++) {
        CatalogEntry ce = (CatalogEntry)entries[i];
        // Moves to the first free import/export entry and stops; if none is free, nothing moves.
        if (ce.isImportExport() && !ce.isInUse()) {
          moveSlot(ea, ce.getEa());
          return;
        }
      }
    } catch (NullPointerException e) {
    }

  }

  public ATL452Robot(String name,
                     String setName,
                     int eqId,
                     int familySetEqId,
                     int type,
                     int ordinal,
                     int sectorSize,
                     String vendor,
                     String product) {

    super(name, setName, eqId, familySetEqId, type, ordinal, sectorSize, vendor, product);

  }
}
