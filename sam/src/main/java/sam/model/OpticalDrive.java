package sam.model;

/**
 * Provides information about an optical drive to its users.
 */
public class OpticalDrive extends SamDevice {

   public void update(boolean available, boolean available_exported,
         boolean audit_mount, boolean busy,
         boolean cleaning_media, boolean down, boolean emassage,
         boolean int_port, boolean mounted, boolean nc, boolean notrdy, boolean off,
         boolean on, boolean pathbusy, boolean positioning, boolean ready,
         boolean recycle, boolean reserved, boolean tur, boolean unavail,
         boolean wrprot, int alloc, long mount_time, long od_stat_time,
         int open_ct, int vie, String domain, String part_size,
         Media mediaEntry)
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

      // Observers hear one notification per update, and only if some field changed.
      notifyObservers();
   }

   /**
    * Labels the specified media in this drive through the data source.
    */
   public void label(Media mediaEntry, String label, boolean relabel) {
      SamManager.dataSource.labelMedia(this, mediaEntry, label, null, relabel);
   }

   /**
    * Constructs a new optical drive
    */
   public OpticalDrive(String name, String setName,
      int eqId, int familySetEqId, int type, int ordinal,
      int sectorSize, String vendor, String product)
   {
      super(name, setName, eqId, familySetEqId, type, ordinal,
         sectorSize, vendor, product);
   }
}
