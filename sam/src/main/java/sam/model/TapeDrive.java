/*
 * Models a tape drive as a SamDevice that keeps fixed tape parameters from construction and
 * changing status fed in through update. A caller passes the full device state to update; the
 * shared attributes go to the superclass, then the loaded media and three tape flags are compared
 * and replaced, and observers are notified once at the end. Labelling is handed to SamManager's
 * active data source, so SamManager.dataSource must be set first.
 */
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

   /**
    * Returns the driver block size given to the constructor, which is separate from the default
    * and maximum block sizes.
    */
   public int getDriveBlocksize() {
      return driverBlocksize;
   }

   public int getDefaultCapacity() {
      return defaultCapacity;
   }

   public int getDefaultBlocksize() {
      return defaultBlocksize;
   }

   public void update(boolean maintenance, boolean scanError,
         boolean auditing, boolean attention,
         boolean scanning, boolean mounted, boolean scanned,
         boolean lockout, boolean unloading, boolean requested, boolean open, boolean ready,
         boolean present, boolean storageFull, boolean ioPortWait, boolean stageActive,
         boolean cleaning, boolean positioning, boolean forward, boolean waitIdle,
         boolean fsActive, int state, long space, long capacity,
         int activeCount, int openCount, String messageText, String priorityMessageText,
         Media mediaEntry,
         boolean fixedBlockMode, boolean compression, boolean unformatted)
   {
      // device attributes
      super.update(maintenance, scanError, auditing, attention,
            scanning, mounted, scanned, lockout, unloading, requested, open, ready,
            present, storageFull, ioPortWait, stageActive, cleaning, positioning,
            forward, waitIdle, fsActive, state, space, capacity, activeCount, openCount,
            messageText, priorityMessageText);

      // Compares by reference, so an equal but distinct Media object still counts as a change.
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

      // Observable notifies only while its changed flag is set, so observers hear nothing here
      // unless a compared value differed or the flag is still set from the superclass update.
      notifyObservers();
   }

   /**
    * Labels the specified media in this drive through the data source.
    *
    * @param mediaEntry the media to label
    * @param vsn        the label to write
    * @param blockSize  the block size to label with
    * @param force      passed through to the data source
    */
   public void label(Media mediaEntry, String vsn, int blockSize, boolean force) {
      // Passes this drive so the data source knows which drive holds the media; a null
      // SamManager.dataSource throws NullPointerException here.
      SamManager.dataSource.labelMedia(this, mediaEntry, vsn, blockSize, force);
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

      // Trimmed so surrounding blanks are dropped; a null name throws NullPointerException.
      samstName = samstndTapeDevName.trim();
      this.defaultBlocksize = defaultBlocksize;
      this.maxBlocksize = maxBlocksize;
      this.defaultCapacity = defaultCapacity;
      this.driverBlocksize = driverBlocksize;
   }
}
