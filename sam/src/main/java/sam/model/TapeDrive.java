package sam.model;

/**
 * Provides information about a tape drive to its users.
 */
public class TapeDrive extends SamDevice {
   private String samstName;
   private int defaultBlocksize;
   private int maxBlocksize;
   private int defaultCapacity;
   private int driverBlocksize;
   private boolean fixedBlockMode;
   private boolean compression;
   private boolean unformatted;

   public boolean isPositioning() {
      return positioning;
   }

   public int getMaxBlocksize() {
      return maxBlocksize;
   }

   public String getSamstName() {
      return samstName;
   }

   public int getDriveBlocksize() {
      return driverBlocksize;
   }

   public int getDefaultCapacity() {
      return defaultCapacity;
   }

   public int getDefaultBlocksize() {
      return defaultBlocksize;
   }

   public void update(boolean available, boolean available_exported,
         boolean audit_mount, boolean busy,
         boolean cleaning_media, boolean down, boolean emassage,
         boolean int_port, boolean mounted, boolean nc, boolean notrdy, boolean off,
         boolean on, boolean pathbusy, boolean positioning, boolean ready,
         boolean recycle, boolean reserved, boolean tur, boolean unavail,
         boolean wrprot, int alloc, long mount_time, long od_stat_time,
         int open_ct, int vie, String domain, String part_size,
         Media mediaEntry,
         boolean fixedBlockMode, boolean compression, boolean unformatted)
   {
      // device attributes
      super.update(available, available_exported, audit_mount, busy,
            cleaning_media, down, emassage, int_port, mounted, nc, notrdy, off,
            on, pathbusy, positioning, ready, recycle, reserved, tur, unavail,
            wrprot, alloc, mount_time, od_stat_time, open_ct, vie, domain, part_size);

      if (media != mediaEntry) {
         setChanged();
         media = mediaEntry;
      }

      if (this.fixedBlockMode != fixedBlockMode) {
         setChanged();
         this.fixedBlockMode = fixedBlockMode;
      }

      if (this.compression != compression) {
         setChanged();
         this.compression = compression;
      }

      if (this.unformatted != unformatted) {
         setChanged();
         this.unformatted = unformatted;
      }

      // Observers hear one notification per update, and only if some field changed.
      notifyObservers();
   }

   /**
    * Labels the specified media in this drive through the data source.
    *
    * @param mediaEntry the media to label
    * @param vsn        the label to write
    * @param VID        the volume id
    * @param forceMove  passed through to the data source
    */
   public void label(Media mediaEntry, String vsn, int VID, boolean forceMove) {
      // Labeling is delegated to the active data source, so SamManager.dataSource must be set.
      SamManager.dataSource.labelMedia(this, mediaEntry, vsn, VID, forceMove);
   }

   /**
    * Constructs a new tape drive
    */
   public TapeDrive(String name, String setName,
      int eqId, int familySetEqId, int type, int ordinal,
      int sectorSize, String vendor, String product,
      String samstndTapeDevName,
      int defaultBlocksize,
      int maxBlocksize,
      int defaultCapacity,
      int driverBlocksize
   ) {
      super(name, setName, eqId, familySetEqId, type, ordinal,
         sectorSize, vendor, product);

      // Throws NullPointerException if the device name is null; surrounding spaces are dropped.
      samstName = samstndTapeDevName.trim();
      this.defaultBlocksize = defaultBlocksize;
      this.maxBlocksize = maxBlocksize;
      this.defaultCapacity = defaultCapacity;
      this.driverBlocksize = driverBlocksize;
   }
}
