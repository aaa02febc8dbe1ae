/*
 * Describes one volume by type code, VSN, barcode, status flags, space figures and dates, and is
 * Observable so views and CatalogEntry learn of changes. The data source refreshes it through the
 * update overloads, which mark only the fields that differ and notify once. The flag setters
 * forward to SamManager.dataSource instead of changing fields. Equality and hashing rest on an id
 * string built in the constructors, either from type and VSN or from type, device and slot.
 */
package sam.model;

import java.util.Date;
import java.util.Observable;

public class Media extends Observable {
  public final static short TAPE = 0x00000200;
  public final static short TAPE_VIDEO = 0x00000201;
  public final static short TAPE_3480 = 0x00000202;
  public final static short TAPE_8MM = 0x00000203;
  public final static short TAPE_DLT = 0x00000204;
  public final static short TAPE_4MM = 0x00000205;
  public final static short TAPE_9490 = 0x00000206;
  public final static short TAPE_D3 = 0x00000207;
  public final static short TAPE_D2 = 0x00000208;
  public final static short TAPE_3590 = 0x00000209;
  public final static short TAPE_3570 = 0x0000020a;
  public final static short TAPE_DTF = 0x0000020b;
  public final static short TAPE_AIT = 0x0000020c;
  public final static short TAPE_9840 = 0x0000020d;
  public final static short TAPE_DIANA4 = 0x0000020e;
  public final static short TAPE_LTO = 0x00000211;
  public final static short TAPE_SAIT = 0x00000212;
  public final static short TAPE_MASK = (short) 0x00000200;
  public final static short DISK_OPTICAL = (short) 0x00000500;
  public final static short DISK_12_WORM = (short) 0x00000501;
  public final static short DISK_525_WORM = (short) 0x00000502;
  public final static short DISK_525 = (short) 0x00000503;
  public final static short OPTICAL_MASK = (short) 0x00000500;

  /**
   * The two tables are parallel: the code at index i belongs to the number at index i of
   * mediaNumberCodes, so both must keep the same length and order when a type is added.
   */
  private static String mediaStringCodes[] = { "tp", "vt", "st", "xt", "lt",
      "dt", "se", "d3", "d2", "ib", "i7", "so", "at", "sg", "fd", "li", "sa",
      "od", "o2", "wo", "mo", };

  private static short mediaNumberCodes[] = { TAPE, TAPE_VIDEO, TAPE_3480,
      TAPE_8MM, TAPE_DLT, TAPE_4MM, TAPE_9490, TAPE_D3, TAPE_D2, TAPE_3590,
      TAPE_3570, TAPE_DTF, TAPE_AIT, TAPE_9840, TAPE_DIANA4, TAPE_LTO,
      TAPE_SAIT, DISK_OPTICAL, DISK_12_WORM, DISK_525_WORM, DISK_525, };

  /**
   * Linear search for an exact, case-sensitive match; an unknown code or null returns -1.
   */
  public static short getMediaStringType(String type) {
    for (int i = 0; i < mediaStringCodes.length; i++) {
      if (mediaStringCodes[i].equals(type)) {
        return mediaNumberCodes[i];
      }
    }
    return -1;
  }

  /**
   * Reverse lookup that returns null when the type is not listed, so getTypeString is null for an
   * unlisted type.
   */
  public static String getMediaString(short type) {
    for (int i = 0; i < mediaNumberCodes.length; i++) {
      if (mediaNumberCodes[i] == type) {
        return mediaStringCodes[i];
      }
    }
    return null;
  }

  /**
   * Callers must not write into the returned array, since it is the very table that both lookups
   * search.
   */
  public static String[] getTypeStrings() {
    return mediaStringCodes;
  }

  /**
   * Barcode label of this media.
   */
  protected String barcode;

  /**
   * Type of this media, one of the type constants.
   */
  protected short type;
  /**
   * Identity key used by equals and hashCode. Each constructor sets it and no update touches it,
   * so a Media keeps its identity when its VSN changes.
   */
  private String idString;
  /**
   * Volume serial name of this media.
   */
  protected String vsn;

  protected boolean labeled;
  protected boolean badMedia;
  protected boolean cleaning;
  protected boolean barcoded;
  protected boolean writeProtected;
  protected boolean readOnly;

  /*
   * Recycle flags.
   */
  protected boolean recycle;

  protected boolean unformatted;
  protected boolean unavailable;
  protected int accessCount;
  protected long capacity;
  protected long space;
  protected int sectorSize;
  protected Date labelTime = new Date(0);
  protected Date modificationTime = new Date(0);
  protected Date lastMountTime = new Date(0);

  public int getLabelLength() {
    return 0;
  }

  public int getMaxBlocksize() {
    return 0;
  }

  public String getName() {
    return vsn;
  }

  /**
   * Returns null unless barcoded is set; the constructor sets that flag only for a nonblank
   * barcode, though update may change it later.
   */
  public String getBarcode() {
    return barcoded == true ? barcode : null;
  }

  public int getAccessCount() {
    return accessCount;
  }

  public int getSectorSize() {
    return sectorSize;
  }

  public long getCapacity() {
    return capacity;
  }

  public long getSpace() {
    return space;
  }

  public Date getLabelDate() {
    return labelTime;
  }

  public Date getMountDate() {
    return lastMountTime;
  }

  public Date getModificationDate() {
    return modificationTime;
  }

  public boolean isLabeled() {
    return labeled;
  }

  public boolean isMarkedDamaged() {
    return badMedia;
  }

  public boolean isCleaning() {
    return cleaning;
  }

  public boolean isBarcoded() {
    return barcoded;
  }

  public boolean isWriteProtected() {
    return writeProtected;
  }

  public boolean isReadOnly() {
    return readOnly;
  }

  public boolean isMarkedRecycle() {
    return recycle;
  }

  public boolean isUnformatted() {
    return unformatted;
  }

  /**
   * @return Returns the unavailable.
   */
  public boolean isUnavailable() {
    return unavailable;
  }

  /**
   * @return Returns the type.
   */
  public short getType() {
    return type;
  }

  public String getTypeString() {
    return getMediaString(type);
  }

  /**
   * @param lastMountTime The last mount date to set.
   */
  public void setMountDate(Date lastMountTime) {
    this.lastMountTime = lastMountTime;
  }

  /**
   * Used share of capacity in whole percent, rounded down: capacity 200 and space 50 give
   * (150*100)/200 = 75. Returns -1 when capacity is zero or negative.
   */
  public short getPercentageFull() {
    if (capacity > 0)
      return (short) ((capacity - space) * 100 / capacity);
    else
      return -1;
  }

  /**
   * Only asks the data source; the unavailable field here changes on the next update call.
   */
  public void setUnavailable(boolean unavailable) {
    SamManager.dataSource.setUnavailable(this, unavailable);
  }

  public void setDamaged(boolean damaged) {
    SamManager.dataSource.setDamaged(this, damaged);
  }

  public void setReadOnly(boolean readonly) {
    SamManager.dataSource.setReadOnly(this, readonly);
  }

  public void setRecycle(boolean recycle) {
    SamManager.dataSource.setRecycle(this, recycle);
  }

  /**
   * Full refresh: each field that differs from its argument is stored and marks the object
   * changed. One notifyObservers at the end sends a single notice, or none if nothing differed.
   * Times are epoch milliseconds compared through getTime, and a new Date is stored only on
   * change.
   */
  public void update(String vsn, boolean labeled, boolean bad_media,
      boolean cleaning, boolean barcoded, boolean write_protected,
      boolean readonly, boolean recycle, boolean unformatted,
      boolean unavailable, int access_count, long capacity, long space,
      int sector_size, long label_time, long time, long mount_time) {
    // Null-aware VSN check: null to null is no change, while null to a name or a name to null
    // counts as one.
    if ((this.vsn == null && vsn != null) || (this.vsn != null && !this.vsn.equals(vsn))) {
      setChanged();
      this.vsn = vsn;
    }

    if (this.labeled != labeled) {
      setChanged();
      this.labeled = labeled;
    }

    if (this.badMedia != bad_media) {
      setChanged();
      this.badMedia = bad_media;
    }

    if (this.cleaning != cleaning) {
      setChanged();
      this.cleaning = cleaning;
    }

    if (this.barcoded != barcoded) {
      setChanged();
      this.barcoded = barcoded;
    }

    if (this.writeProtected != write_protected) {
      setChanged();
      this.writeProtected = write_protected;
    }

    if (this.readOnly != readonly) {
      setChanged();
      this.readOnly = readonly;
    }

    if (this.recycle != recycle) {
      setChanged();
      this.recycle = recycle;
    }

    if (this.unformatted != unformatted) {
      setChanged();
      this.unformatted = unformatted;
    }

    if (this.unavailable != unavailable) {
      setChanged();
      this.unavailable = unavailable;
    }

    if (this.accessCount != access_count) {
      setChanged();
      this.accessCount = access_count;
    }

    if (this.capacity != capacity) {
      setChanged();
      this.capacity = capacity;
    }

    if (this.space != space) {
      setChanged();
      this.space = space;
    }

    if (this.sectorSize != sector_size) {
      setChanged();
      this.sectorSize = sector_size;
    }

    if (labelTime.getTime() != label_time) {
      setChanged();
      labelTime = new Date(label_time);
    }

    if (modificationTime.getTime() != time) {
      setChanged();
      modificationTime = new Date(time);
    }

    if (lastMountTime.getTime() != mount_time) {
      setChanged();
      lastMountTime = new Date(mount_time);
    }

    notifyObservers();
  }

  /**
   * Shorter refresh covering only VSN, label, damage, protection, capacity, space, sector size and
   * label time; the cleaning, barcode, recycle, unformatted and unavailable flags, the access
   * count and the other dates keep their values.
   */
  public void update(String vsn, boolean labeled, boolean bad_media,
      boolean write_protected, boolean readonly, long capacity, long space,
      int sector_size, long label_time) {
    if ((this.vsn == null && vsn != null) || (this.vsn != null && !this.vsn.equals(vsn))) {
      setChanged();
      this.vsn = vsn;
    }

    if (this.labeled != labeled) {
      setChanged();
      this.labeled = labeled;
    }

    if (this.badMedia != bad_media) {
      setChanged();
      this.badMedia = bad_media;
    }

    if (this.writeProtected != write_protected) {
      setChanged();
      this.writeProtected = write_protected;
    }

    if (this.readOnly != readonly) {
      setChanged();
      this.readOnly = readonly;
    }

    if (this.capacity != capacity) {
      setChanged();
      this.capacity = capacity;
    }

    if (this.space != space) {
      setChanged();
      this.space = space;
    }

    if (this.sectorSize != sector_size) {
      setChanged();
      this.sectorSize = sector_size;
    }

    if (labelTime.getTime() != label_time) {
      setChanged();
      labelTime = new Date(label_time);
    }

    notifyObservers();
  }

  public void update(String vsn) {
    if ((this.vsn == null && vsn != null) || (this.vsn != null && !this.vsn.equals(vsn))) {
      setChanged();
      this.vsn = vsn;
    }
    notifyObservers();
  }

  /**
   * Agrees with equals because both use idString, which every constructor sets to a non-null
   * string.
   */
  public int hashCode() {
    return idString.hashCode();
  }

  /**
   * Any non-Media argument, including null, makes the cast or the field access throw and is
   * answered false. Two Media are equal when their id strings match, whatever their flags or
   * space.
   */
  public boolean equals(Object o) {
    try {
      if (((Media) o).idString.equals(idString)) {
        return true;
      } else {
        return false;
      }
    } catch (Exception e) {
      return false;
    }
  }

  public String toString() {
    return new StringBuffer().append("[media - name:").append(vsn).append(
        " barcode:").append(barcode).append(" type:").append(type).append(
        " labeled:").append(labeled).append(" badmedia:").append(badMedia)
        .append(" cleaning:").append(cleaning).append(" barcoded:").append(
            barcoded).append(" writeprotect:").append(writeProtected).append(
            " readonly:").append(readOnly).append(" recycle:").append(recycle)
        .append(" unformatted:").append(unformatted).append("  access:")
        .append(accessCount).append(" capacity:").append(capacity).append(
            " space:").append(space).append(" sector:").append(sectorSize)
        .append("]").toString();
  }

  /**
   * A volume is fuzzy when it is a cleaning volume, has a null or empty VSN, or has type 0; the
   * null check comes first so length is never called on null.
   */
  public boolean isFuzzy() {
    if (cleaning == true || vsn == null || type == 0 || vsn.length() == 0) {
      return true;
    }
    return false;
  }

  /**
   * A null VSN or barcode becomes an empty string and leaves labeled or barcoded false. Otherwise
   * the value is trimmed, and the flag is set only if something remains, so an all-blank value
   * counts as unlabeled.
   */
  public Media(String v, String b, short t) {
    if (v != null) {
      this.vsn = v.trim();
      if (vsn.length() > 0) {
        labeled = true;
      }
    } else {
      vsn = new String();
    }

    if (b != null) {
      this.barcode = b.trim();
      if (barcode.length() > 0) {
        barcoded = true;
      }
    } else {
      barcode = new String();
    }
    type = t;
    // The id uses the untrimmed argument v and the type's code string, so type TAPE with v "A1"
    // gives "T:tp V:A1". A null v or an unlisted type appears as the text null.
    idString = new String(new StringBuffer().append("T:").append(
        getTypeString()).append(" V:").append(v).toString());
  }

  /**
   * Constructor for a cleaning, fuzzy or empty media
   * 
   * @param v
   *          vsn name of media
   * @param b
   *          barcode of media
   * @param t
   *          type of media
   * @param c
   *          cleaning media ?
   * @param d
   *          the device this media is associated with
   * @param s
   *          slot of the media, used when the device is a robot
   */
  public Media(String v, String b, short t, boolean c, SamDevice d, int s) {
    this(v, b, t);
    this.cleaning = c;
    // Replaces the id from the three-argument constructor with one built from the numeric type and
    // d.getEqId(), plus the slot when d is a Robot, so a volume without a usable VSN is told apart
    // by where it sits. d must be non-null.
    this.idString = new String(new StringBuffer().append("T:").append(
        getType()).append(" E:").append(d.getEqId()).toString());
    if (d instanceof Robot) {
      this.idString = new StringBuffer().append(this.idString).append(" S:")
          .append(s).toString();
    }
  }
}
