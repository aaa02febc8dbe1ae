package sam.model;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import sam.model.datasource.LiveData;
import sam.model.robot.ATL452Robot;
import sam.model.robot.Historian;
import sam.model.robot.IBMAPIRobot;
import sam.model.robot.MailboxNonSCSIRobot;
import sam.model.robot.MailboxSCSIRobot;
import sam.model.robot.NoMovementSCSIRobot;
import sam.model.robot.NonSCSIRobot;
import sam.model.robot.SCSIRobot;
import sam.resource.ResourceManager;

/**
 * Static registry of devices, media and mount requests; all state is class-wide and the private
 * constructor blocks instances.
 */
public class SamManager  {
   /*
    * Maps the keys to device objects
    * Keys are device IDs
    */
   private static Hashtable deviceTable = new Hashtable();

   /*
    * Maps media objects to media entry objects
    */
   private static Hashtable mediaTable = new Hashtable();

   /**
    * Mount request table
    */
   private static MountRequestTable mountRequests = new MountRequestTable();

   /**
    * Historian device
    */
   private static Historian historian;

   /*
    * Message window text
    */
   private static String messageText;
   private static String priorityMessageText;
   /**
    * Counts robots added through addDevice, excluding the historian; getRobots returns null at
    * once while it is zero.
    */
   private static int robotCount;

   private static boolean initialized;

   private static Updater updater;
   /**
    * Passes since the last media garbage collection; reset to 0 after each collection and also
    * used to pace mount request refreshes.
    */
   private static int passNumber;

   /*
    * The active data source
    */
   public static DataSource dataSource;

   /*
    * Updater thread
    */
   private static class Updater extends Thread {
      /**
       * Stored in milliseconds; setDuration takes seconds, so 5 becomes 5000.
       */
      private int sleepDuration; // in milliseconds

      Updater(int duration) {
         setDuration(duration);
      }

      public void setDuration(int duration) {
         sleepDuration = duration*1000;
      }

      public int getDuration() {
         return sleepDuration/1000;
      }

      public void run() {
         // isAlive is true while run executes, so this loop only ends if refresh throws.
         while (isAlive()) {
            try {
               Thread.sleep(sleepDuration);
            }
            catch (Exception e) {
            }

            // Runs on the updater thread, so refresh shares the static tables with any other
            // caller without locking.
            SamManager.refresh();
         }
      }
   }

   /**
    * Holds the media and its fuzzy status
    */
   private static class MediaEntry {
      /**
       * The same object is used as the key in mediaTable, so lookups rely on Media equality and
       * hashing.
       */
      public Media media;

      /*
       * True if it should be purged during the next garbage collection
       */
      public boolean stale;

      /*
       * True if the media was fuzzy when the entry was created
       */
      public boolean fuzzy;

      MediaEntry(Media media) {
         this.media = media;
         this.fuzzy = media.isFuzzy();
      }
   }

   /**
    * Adds device to the table
    */
   public static void addDevice(SamDevice dev) {
      deviceTable.put(new Integer(dev.getEqId()), dev);

      // Historian is a Robot but is kept out of robotCount so it is never listed as a library
      // robot.
      if (dev instanceof Robot && !(dev instanceof Historian)) {
         robotCount++;
      }
   }

   public static void setHistorian(Historian historian) {
      SamManager.historian = historian;
   }

   /**
    * Returns SamDevice based on specified eqid
    */
   public static SamDevice getDevice(int eqId) {
      return (SamDevice) deviceTable.get(new Integer(eqId));
   }

   /**
    * Returns all devices that need to be manually mounted.
    * These are devices without a parent that are neither
    * robots nor mass storage.
    */
   public static SamDevice[] getManualMountDevices() {
      Vector v = new Vector();
      SamDevice it;
      Enumeration devices = deviceTable.elements();

      while (devices.hasMoreElements()) {
         it = (SamDevice) devices.nextElement();
         if (it.getParent() == null &&
               !(it instanceof Robot) &&
               !(it instanceof MassStorage))
         {
            // Inserting at index 0 reverses enumeration order; Hashtable order is unspecified
            // anyway, so callers must not depend on it.
            v.insertElementAt(it, 0);
         }
      }

      if (v.size() == 0) {
         // Returns null rather than an empty array; getManualMountCount checks for this.
         return null;
      }

      SamDevice[] eqs = new SamDevice[v.size()];

      v.copyInto(eqs);
      return eqs;
   }

   /**
    * Returns a list of all the filesystems
    */
   public static MassStorage[] getFileSystems() {
      Vector v = new Vector();
      MassStorage it;
      Enumeration devices = deviceTable.elements();

      while (devices.hasMoreElements()) {
         try {
            // A non-MassStorage element throws ClassCastException here and is skipped, which is
            // how this filters the table.
            it = (MassStorage) devices.nextElement();

            v.insertElementAt(it, 0);
         }
         catch (Exception e) {
         }
      }

      if (v.size() == 0) {
         return null;
      }

      MassStorage[] fs = new MassStorage[v.size()];

      v.copyInto(fs);
      return fs;
   }

   /**
    * Returns array of all robots
    */
   public static Robot[] getRobots() {
      // The count includes every non-historian robot, so a nonzero count still goes through the
      // scan.
      if (robotCount == 0) {
         return null;
      }

      Vector v = new Vector();
      Enumeration devices = deviceTable.elements();
      Robot it;

      while (devices.hasMoreElements()) {
         try {
            // Non-robot devices fail the cast and are skipped by the catch below.
            it = (Robot) devices.nextElement();

            if (!(it instanceof Historian)) {
               v.insertElementAt(it, 0);
            }
         }
         catch (ClassCastException ex) {
         }
      }

      if (v.size() == 0) {
         return null;
      }

      Robot[] ro = new Robot[v.size()];

      v.copyInto(ro);
      return ro;
   }

   public static Historian getHistorian() {
      return historian;
   }

   public static MountRequestTable getMountRequestTable() {
      return mountRequests;
   }

   public static int getRobotCount() {
      return robotCount;
   }

   /**
    * Returns the number of manually mounted devices
    */
   public static int getManualMountCount() {
      SamDevice[] devices = getManualMountDevices();

      if (devices == null) {
         return 0;
      }

      return devices.length;
   }

   /**
    * Sets up the data source, device relationships and updater once
    */
   public static void initialize() {
      // Repeat calls do nothing, so a second data source setup never runs and parent links are not
      // resolved twice.
      if (initialized) {
         return;
      }

      // Create live data source by default
      if (dataSource == null) {
         dataSource = new LiveData();
      }

      /*
       * Call setup on the object. If it returns false then exit.
       */
      if (!dataSource.setup()) {
         // A failed setup ends the whole process with exit status 1.
         System.exit(1);
      }

      // Resolves all parent child relationships
      resolveParentChild();
      // updateInterval is read as seconds and converted by Updater.
      updater = new Updater(dataSource.updateInterval);

      refresh();
      // Set only after the first refresh so start cannot launch the thread before data exists.
      initialized = true;
   }

   /*
    * Loads the data source class by name, exiting if it cannot be loaded
    */
   public static void setDataSource(String className) {
      try {
         System.out.println(ResourceManager.getString("Loading") + ": " + className);
         // The class needs a public no-argument constructor; any failure to load or cast exits the
         // process.
         dataSource = (DataSource) Class.forName(className).newInstance();
         return;
      }
      catch (Exception ex) {
         System.err.println(ResourceManager.getString("Unable to load") + ": " + className);
         System.exit(1);
      }
   }

   /**
    * Starts the updater thread once the manager is initialized
    */
   public static void start() {
      if (!initialized) {
         return;
      }

      // A second call would throw IllegalThreadStateException, since a Thread can be started only
      // once.
      updater.start();
   }

   /**
    * Refresh all the items within the manager
    */
   public static void refresh() {
      // The first pass after initialize is 1, so mount requests first refresh once passNumber
      // reaches 15 or is reset to 0.
      passNumber++;

      // Update devices
      dataSource.update();

      /*
       * Garbage collect
       */
      if ((updater.getDuration()*passNumber) >=
            dataSource.garbageCollectionInterval)
      {
         collectStaleMedia();
         // After a reset passNumber is 0, and 0 % 15 is 0, so mount requests also refresh on every
         // collection pass.
         passNumber = 0;
      }

      /*
       * Only refresh the mount request table every 15 passes.
       */
      if ((passNumber % 15) == 0) {
         mountRequests.refresh();
      }
   }

   public static String getMessageText() {
      return messageText;
   }

   public static String getPriorityMessageText() {
      return priorityMessageText;
   }

   /**
    * Creates the appropriate robot and adds it device table
    */
   public static Robot createRobot(String name, String setName, int eqId,
         int familySetEqId, int type, int ordinal, int sectorSize, String vendor,
         String product) {
      Robot rb = null;

      if (type == SamDevice.ROBOT_HISTORIAN) {
         // The historian is also stored in its own field so getHistorian works without scanning
         // the table.
         historian = new Historian(name, setName, eqId, familySetEqId, type,
            ordinal, sectorSize, vendor, product);

            rb = historian;
      }
      else {
         switch(type) {
            case SamDevice.ROBOT_ACI_GRAU:
            case SamDevice.ROBOT_API_STK:
               rb = new MailboxNonSCSIRobot(name, setName, eqId, familySetEqId, type,
                     ordinal, sectorSize, vendor, product);
               break;
            case SamDevice.ROBOT_API_IBM:
               rb = new IBMAPIRobot(name, setName, eqId, familySetEqId, type,
                     ordinal, sectorSize, vendor, product);
               break;
            case SamDevice.ROBOT_API_LMF:
               rb = new NonSCSIRobot(name, setName, eqId, familySetEqId, type,
                     ordinal, sectorSize, vendor, product);
               break;
            case SamDevice.ROBOT_CYGNET:
            case SamDevice.ROBOT_DOCSTOR:
            case SamDevice.ROBOT_HP_LIB:
            case SamDevice.ROBOT_METRUM_D360:
            case SamDevice.ROBOT_ACL_2640:
            case SamDevice.ROBOT_ADIC_448:
            case SamDevice.ROBOT_SPECLOG:
            case SamDevice.ROBOT_STK_97XX:
            case SamDevice.ROBOT_IBM_3570:
            case SamDevice.ROBOT_AMPX_810:
            case SamDevice.ROBOT_ATL_P3000:
            case SamDevice.ROBOT_ADIC1000:
            case SamDevice.ROBOT_STKLXX:
            case SamDevice.ROBOT_IBM3584:
            case SamDevice.ROBOT_ADIC100:
            case SamDevice.ROBOT_AMPX914:
            case SamDevice.ROBOT_SUN_L20:
            case SamDevice.ROBOT_QUAL_LIB:
            case SamDevice.ROBOT_L25_LIB:
            case SamDevice.ROBOT_ODI_NEO:
               rb = new MailboxSCSIRobot(name, setName, eqId, familySetEqId, type,
                     ordinal, sectorSize, vendor, product);
               break;
            case SamDevice.ROBOT_DLT2700:
            case SamDevice.ROBOT_AMPX_410:
               rb = new NoMovementSCSIRobot(name, setName, eqId, familySetEqId, type,
                     ordinal, sectorSize, vendor, product);
               break;
            case SamDevice.ROBOT_METRUM_D28:
            case SamDevice.ROBOT_EXB_210:
            case SamDevice.ROBOT_SONY_DMS:
            case SamDevice.ROBOT_EXBX80:
               rb = new SCSIRobot(name, setName, eqId, familySetEqId, type,
                     ordinal, sectorSize, vendor, product);
               break;
            case SamDevice.ROBOT_ACL_452:
               rb = new ATL452Robot(name, setName, eqId, familySetEqId, type,
                     ordinal, sectorSize, vendor, product);
               break;
            default:
               // Unlisted equipment types fall back to the generic Robot.
               rb = new Robot(name, setName, eqId, familySetEqId, type,
                     ordinal, sectorSize, vendor, product);
               break;
         }
      }

      // Every robot, the historian included, is registered under its eqId, replacing any device
      // with the same id.
      addDevice(rb);
      return rb;
   }

   public static MassStorage createMassStorage(String name,
      String setName, int eqId, int familySetEqId, int type, int ordinal,
      int sectorSize, String vendor, String product,
      String mountPath)
   {
      MassStorage ms = new MassStorage(name, setName, eqId, familySetEqId, type,
         ordinal, sectorSize, vendor, product, mountPath);

      addDevice(ms);
      return ms;
   }

   public static RawDisk createRawDisk(String name,
      String setName, int eqId, int familySetEqId, int type, int ordinal,
      int sectorSize, String vendor, String product,
      String partition)
   {
      RawDisk ms = new RawDisk(name, setName, eqId, familySetEqId, type,
         ordinal, sectorSize, vendor, product, partition);

      addDevice(ms);
      return ms;
   }

   public static TapeDrive createTapeDrive(String name,
      String setName, int eqId, int familySetEqId, int type, int ordinal,
      int sectorSize, String vendor, String product,
      String samstName,
      int defaultBlocksize,
      int maxBlocksize,
      int defaultCapacity,
      int driverBlocksize)
   {
      TapeDrive t;

      t = new TapeDrive(name, setName, eqId, familySetEqId, type, ordinal,
         sectorSize, vendor, product, samstName, defaultBlocksize,
         maxBlocksize, defaultCapacity, driverBlocksize);

      addDevice(t);
      return t;
   }

   public static OpticalDrive createOpticalDrive(String name,
      String setName, int eqId, int familySetEqId, int type, int ordinal,
      int sectorSize, String vendor, String product)
   {
      OpticalDrive opt = new OpticalDrive(name, setName, eqId, familySetEqId, type,
         ordinal, sectorSize, vendor, product);

      addDevice(opt);
      return opt;
   }

   /**
    * Updates the message window text
    */
   public static void update(String mt, String pt) {
      // Throws NullPointerException if mt or pt is null; only changed text is assigned.
      if (!mt.equals(messageText)) {
         messageText = mt;
      }

      if (!pt.equals(priorityMessageText)) {
         priorityMessageText = pt;
      }
   }

   /**
    * Returns an instance of Media based on Label and Media Type
    */
   public static Media findMedia(String vsn, String barcode,
         short eqtype, int eqId, int slot, boolean cleaning)
   {
      // Creates a located media object for empty labels, type 0 or cleaning media; otherwise the
      // bare form is used as a lookup key.
      if (eqtype == 0 || cleaning || vsn == null || vsn.trim().length() <= 0) {
         Media m = null;

         if ((eqtype & Media.TAPE_MASK) == Media.TAPE_MASK)
         {
            m = new TapeMedia(vsn, barcode, eqtype, cleaning, getDevice(eqId), slot);
         }
         else if ((eqtype & Media.OPTICAL_MASK) == Media.OPTICAL_MASK)
         {
            m = new OpticalMedia(vsn, barcode, eqtype, cleaning, getDevice(eqId), slot);
         }
         else
         {
            m = new Media(vsn, barcode, eqtype, cleaning, getDevice(eqId), slot);
         }

         // A plain Media for type 0, or any type that matches neither tape nor optical bits.
         return m;
      }
      else {
         return findMedia(vsn, barcode, eqtype);
      }
   }

   public static Media findMedia(String vsn, String barcode, short eqtype) {
      Media m = null;

      if ((eqtype & Media.TAPE_MASK) == Media.TAPE_MASK) {
         m = new TapeMedia(vsn, barcode, eqtype);
      }
      else if ((eqtype & Media.OPTICAL_MASK) == Media.OPTICAL_MASK)
      {
         m = new OpticalMedia(vsn, barcode, eqtype);
      }
      else
      {
         m = new Media(vsn, barcode, eqtype);
      }

      // A plain Media for unmatched types, so the table lookups always have a key.
      return m;
   }

   /**
    * Returns the instance of Media associated with the
    * specified label and media type
    */
   public static Media getMedia(String vsn, String barcode,
         short eqtype, int eqId, int slot, boolean cleaning)
   {
      MediaEntry it = null;
      // A fresh object serves as the key; the stored entry's media is returned so callers share
      // one instance.
      Media entry = findMedia(vsn, barcode, eqtype, eqId, slot, cleaning);

      it = (MediaEntry) mediaTable.get(entry);

      if (it == null) {
         // Not found so add entry
         it = new MediaEntry(entry);
         mediaTable.put(entry, it);
      }
      else if (it.stale) {
         // Keep the media through the next garbage collection
         it.stale = false;
         mediaTable.put(entry, it);
      }

      return it.media;
   }

   /**
    * Returns true if the vsn already has an entry whose eq type matches
    * the parameter
    */
   public static boolean isMediaDefined(String vsn, short eqtype) {
      // An empty barcode is passed since only label and type take part in the lookup.
      if (mediaTable.get(findMedia(vsn, "", eqtype)) != null) {
         return true;
      }
      return false;
   }

   /**
    * Removes media entries that are still stale since the last
    * garbage collection and marks all remaining entries stale.
    */
   private static void collectStaleMedia() {
      if (mediaTable.size() == 0) {
         return;
      }

      Enumeration items = mediaTable.elements();
      MediaEntry it = null;

      while (items.hasMoreElements()) {
         it = (MediaEntry) items.nextElement();

         if (it.stale) {
            // Not requested since the last garbage collection
            mediaTable.remove(it.media);
         }
         else {
            it.stale = true;
            mediaTable.put(it.media, it);
         }
      }
   }

   /**
    * Find all relationship and inform parents.
    * Only do this once
    */
   private static void resolveParentChild() {
      Enumeration devices = deviceTable.elements();
      SamDevice parent;
      SamDevice child;

      while (devices.hasMoreElements()) {
         parent = (SamDevice) devices.nextElement();

         if (parent.isParent()) {
            Enumeration x = deviceTable.elements();

            while (x.hasMoreElements()) {
               child = (SamDevice) x.nextElement();

               if (child.isChild(parent)) {
                  if (parent instanceof Robot) {
                     ((Robot) parent).insertDeviceAt(child, 0);
                  }
                  else if (parent instanceof MassStorage) {
                     // Only RawDisk children are linked to mass storage; other children are
                     // ignored.
                     if (child instanceof RawDisk) {
                        ((MassStorage) parent).insertDiskAt((RawDisk) child, 0);
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Dumps counts of all of the collections
    */
   public static void printDump() {
      System.out.println(new StringBuffer("devices:").append(deviceTable.size()).
                             append(" media:").append(mediaTable.size()).
                             append(" mntreqs:").append(mountRequests.getSize()).
                             append("  robots:").append(robotCount));
   }

   public static void printMediaDump() {
      Enumeration media;

      System.out.println("++++ Media");
      media = mediaTable.elements();

      while (media.hasMoreElements()) {
         MediaEntry me = (MediaEntry) media.nextElement();

         // Non-fuzzy media are printed first, then fuzzy ones in a second pass.
         if (!me.fuzzy) {
            System.out.println(me.media.toString());
         }
      }

      System.out.println("---- Fuzzy Media");
      media = mediaTable.elements();

      while (media.hasMoreElements()) {
         MediaEntry me = (MediaEntry) media.nextElement();

         if (me.fuzzy) {
            System.out.println(me.media.toString());
         }
      }
   }

   private SamManager() {
   }
}
