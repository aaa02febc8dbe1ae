/*
 * Models an optical drive. update copies the drive's status into the inherited SamDevice fields,
 * swaps in the media now loaded and notifies observers. label hands a labelling request to
 * SamManager's data source.
 */
package sam.model;

/**
 * Provides information about an optical drive to its users.
 */
public class OpticalDrive extends SamDevice {

   /**
    * The first 28 arguments go unchanged to SamDevice.update, and the last one is the media now in
    * the drive.
    */
   public void update(boolean maintenance, boolean scanError,
         boolean auditing, boolean attention,
         boolean scanning, boolean mounted, boolean scanned,
         boolean lockout, boolean unloading, boolean requested, boolean open, boolean ready,
         boolean present, boolean storageFull, boolean ioPortWait, boolean stageActive,
         boolean cleaning, boolean positioning, boolean forward, boolean waitIdle,
         boolean fsActive, int state, long space, long capacity,
         int activeCount, int openCount, String messageText, String priorityMessageText,
         Media mediaEntry)
   {
      // device attributes
      super.update(maintenance, scanError, auditing, attention,
            scanning, mounted, scanned, lockout, unloading, requested, open, ready,
            present, storageFull, ioPortWait, stageActive, cleaning, positioning,
            forward, waitIdle, fsActive, state, space, capacity, activeCount, openCount,
            messageText, priorityMessageText);

      // The comparison is by reference, so a different Media object with equal content still
      // counts as a change. Null stands for no media, and null followed by null is no change.
      if (media != mediaEntry) {
         // The change is marked so that the notifyObservers call below passes a media swap on.
         setChanged();
         media = mediaEntry;
      }

      // Called on every update, even when nothing changed here. Whether observers hear of it rests
      // on the changed mark.
      notifyObservers();
   }

   /**
    * Labels the specified media in this drive through the data source.
    */
   public void label(Media mediaEntry, String label, boolean relabel) {
      // The fourth argument is always null from this method; the drive, media, label and relabel
      // flag pass through unchanged.
      SamManager.dataSource.labelMedia(this, mediaEntry, label, null, relabel);
   }

   /**
    * Constructs a new optical drive
    */
   public OpticalDrive(String name, String setName,
      int eqId, int familySetEqId, int type, int ordinal,
      int sectorSize, String vendor, String product)
   {
      // All arguments go unchanged to SamDevice.
      super(name, setName, eqId, familySetEqId, type, ordinal,
         sectorSize, vendor, product);
   }
}
