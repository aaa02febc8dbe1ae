/*
 * Builds a fixed, simulated set of archive devices and tape cartridges for a DataSource without
 * querying any hardware. setup creates a mass-storage file system, two raw disk slices, a tape
 * library robot with four tape drives and a historian robot, and keeps them in fields. update
 * pushes constant status into each device, describes seventeen cartridges, places them in catalog
 * entries and mounts two of them in drives. setup must run before update, because update
 * dereferences the fields that setup fills, so calling update first throws a NullPointerException
 * on rawdisk1.
 */
package sam.model.datasource;

import java.util.Date;

import sam.model.DataSource;
import sam.model.MassStorage;
import sam.model.Media;
import sam.model.RawDisk;
import sam.model.Robot;
import sam.model.SamDevice;
import sam.model.SamManager;
import sam.model.TapeDrive;

public class demo2 extends DataSource {

  /**
   * Unit used for block sizes and capacities; its value is 1024768 as written, so 2 * MEG below is
   * 2049536.
   */
  private int MEG = 1024768;
  /**
   * 1000 * MEG is computed in int arithmetic (1024768000, still below Integer.MAX_VALUE) before
   * widening to long, so products such as 25 * GIG = 25619200000 are long and do not overflow.
   */
  private long GIG = 1000*MEG;
  private int MINS = 60;
  /**
   * Offsets are counted in seconds to match tsecs: MINS is 60 and HOURS is 3600.
   */
  private int HOURS = MINS*60;
  /**
   * today is fixed once, when the object is constructed, so every update call reuses the same base
   * time and the reported cartridge times do not advance with the clock.
   */
  private Date today = new Date();
  /**
   * Current time in whole seconds since the epoch; integer division drops the milliseconds.
   */
  private long tsecs = today.getTime()/1000;

  private MassStorage fs;
  private RawDisk rawdisk1, rawdisk2;
  private Robot robot1, historian;
  private TapeDrive tapedrive1, tapedrive2, tapedrive3, tapedrive4;

  private boolean updated;

  /**
   * Always returns true; it only creates the devices whose fields update later uses.
   */
  public boolean setup() {

    // The file system is mounted at /sam, and its number 1 reappears as the second numeric
    // argument of both raw disks.
    fs = SamManager.createMassStorage("samfs1", "ms1",
                                      1,
                                      1,
                                      SamDevice.SET_DISK, 1,
                                      16384, "", "", "/sam");
    // The two raw disks differ only in slice paths, in their first numbers (11 and 12) and in the
    // number after SET_DISK (2 and 3).
    rawdisk1 = SamManager.createRawDisk("/dev/dsk/c1t5d0s0", "ms11",
                                        11,
                                        1,
                                        SamDevice.SET_DISK, 2,
                                        16384, "", "", "/dev/rdsk/c1t5d0s0");
    rawdisk2 = SamManager.createRawDisk("/dev/dsk/c1t5d0s1", "ms",
                                        12,
                                        1,
                                        SamDevice.SET_DISK, 3,
                                        16384, "", "", "/dev/rdsk/c1t5d0s1");

    // robot1 passes 30 in both numeric positions; the four drives below repeat its set name rb30
    // and use 30 as their second number.
    robot1 = SamManager.createRobot("/dev/samst/c1t6u0", "rb30", 30, 30,
                                    SamDevice.ROBOT_AMPX_810, 5,
                                    16384, "AMPEX", "DST810");

    //   provide virtual robot for encapsulating historian
    historian = SamManager.createRobot("historian", "hy60", 60,
                                       60, SamDevice.ROBOT_HISTORIAN, 15,
                                       16384, "", "");

    // The four drives are identical apart from device paths, first numbers 31 to 34 and the number
    // after TAPE_D2 (6 to 9); the size arguments are multiples of MEG, e.g. 2 * MEG = 2049536.
    tapedrive1 = SamManager.createTapeDrive("/dev/rdst1,1", "rb30", 31,
                                            30, SamDevice.TAPE_D2, 6,
                                            2 * MEG, "AMPEX", "DST310",
                                            "/dev/rdst1,7", MEG, 2 * MEG,
                                            25, 2 * MEG);
    tapedrive2 = SamManager.createTapeDrive("/dev/rdst2,1", "rb30", 32,
                                            30, SamDevice.TAPE_D2, 7,
                                            2 * MEG, "AMPEX", "DST310",
                                            "/dev/rdst2,7", MEG, 2 * MEG,
                                            25, 2 * MEG);
    tapedrive3 = SamManager.createTapeDrive("/dev/rdst3,1", "rb30", 33,
                                            30, SamDevice.TAPE_D2, 8,
                                            2 * MEG, "AMPEX", "DST310",
                                            "/dev/rdst3,7", MEG, 2 * MEG,
                                            25, 2 * MEG);
    tapedrive4 = SamManager.createTapeDrive("/dev/rdst4,1", "rb30", 34,
                                            30, SamDevice.TAPE_D2, 9,
                                            2 * MEG, "AMPEX", "DST310",
                                            "/dev/rdst4,7", MEG, 2 * MEG,
                                            25, 2 * MEG);

    return true;

  }

  /**
   * Re-sends the same constant state on every call, so repeated calls leave the devices as they
   * were after the first call.
   */
  public void update() {

    // Both raw disks get identical status; only the sixth, twelfth and thirteenth booleans are
    // true, and the message is a single space rather than empty.
    rawdisk1.update(false, false, false, false, false, true,
                    false, false, false, false, false,
                    true, true, false, false, false, false,
                    false, false, false, false, 0, 0, 0, 1, 0, " ", "");

    rawdisk2.update(false, false, false, false, false, true,
                    false, false, false, false, false,
                    true, true, false, false, false, false,
                    false, false, false, false, 0, 0, 0, 1, 0, " ", "");

    // robot1 reports "move complete", and its final three booleans start with true, whereas the
    // historian passes false for all three.
    robot1.update(false, false, false, false,
                  false, false, false, false, false,
                  false, false, true, true, false, false,
                  false, false, false, false, false, false,
                  0, 0, 0, 1, 0, "move complete", "",
                  true, false, false);

    historian.update(false, false, false, false,
                     false, false, false, false, false,
                     false, false, true, true, false, false,
                     false, false, false, false, false, false,
                     0, 0, 0, 1, 0, "", "",
                     false, false, false);

    // The same string serves as both identifiers of each cartridge.
    Media m = SamManager.getMedia("000014", "000014",
                                  Media.TAPE_D2, 0, 0,
                                  false);
    // The three times are offsets back from tsecs: one day is 86400 s, 80 minutes is 4800 s, and
    // 30 minutes plus 7 s is 1807 s.
    m.update("000014", true, false, false,
             true, false, false, false,
             false, false, 27, 25 * GIG, 15 * GIG, MEG,
             tsecs - HOURS * 24, tsecs - MINS * 80,
             tsecs - MINS * 30 - 7);

    Media m1 = SamManager.getMedia("000021", "000021",
                                   Media.TAPE_D2, 0, 0, false);
    // Offsets here are 12 hours = 43200 s, 66 minutes = 3960 s, and 10 minutes plus 1 s = 601 s.
    m1.update("000021", true, false, false,
              true, false, false, false,
              false, false, 14, 25 * GIG, 21 * GIG, MEG,
              tsecs - HOURS * 12, tsecs - MINS * 66,
              tsecs - MINS * 10 - 1);

    Media m2 = SamManager.getMedia("000002", "000002", Media.TAPE_D2,
                                   0, 0, false);
    // m2 is the only cartridge with its seventh boolean true; its times are five days = 432000 s,
    // 6 minutes = 360 s and 1 minute = 60 s back.
    m2.update("000002", true, false, false,
              true, false, true, false,
              false, false, 140, 25 * GIG, 7 * GIG, MEG,
              tsecs - HOURS * 24 * 5, tsecs - MINS * 6,
              tsecs - MINS);

    Media m3 = SamManager.getMedia("000030", "000030", Media.TAPE_D2,
                                   0, 0, false);
    // m3 is the only cartridge with its second boolean true; its first two times are 0 and the
    // last is 3600 + 1740 + 37 = 5377 s before tsecs.
    m3.update("000030", true, true, false,
              true, false, false, false,
              false, false, 140, 25 * GIG, 25 * GIG, MEG,
              0, 0, tsecs - HOURS - MINS * 29 - 37);

    Media m4 = SamManager.getMedia("000031", "000031", Media.TAPE_D2,
                                   0, 0, false);
    // m4 through m12 are identical apart from their identifier: equal 25 * GIG size values and
    // zero in all three time fields.
    m4.update("000031", true, false, false,
              true, false, false, false,
              false, false, 140, 25 * GIG, 25 * GIG, MEG,
              0, 0, 0);

    Media m5 = SamManager.getMedia("000032", "000032", Media.TAPE_D2,
                                   0, 0, false);
    m5.update("000032", true, false, false,
              true, false, false, false,
              false, false, 140, 25 * GIG, 25 * GIG, MEG,
              0, 0, 0);

    Media m6 = SamManager.getMedia("000033", "000033", Media.TAPE_D2,
                                   0, 0, false);
    m6.update("000033", true, false, false,
              true, false, false, false,
              false, false, 140, 25 * GIG, 25 * GIG, MEG,
              0, 0, 0);

    Media m7 = SamManager.getMedia("000034", "000034", Media.TAPE_D2,
                                   0, 0, false);
    m7.update("000034", true, false, false,
              true, false, false, false,
              false, false, 140, 25 * GIG, 25 * GIG, MEG,
              0, 0, 0);

    Media m8 = SamManager.getMedia("000035", "000035", Media.TAPE_D2,
                                   0, 0, false);
    m8.update("000035", true, false, false,
              true, false, false, false,
              false, false, 140, 25 * GIG, 25 * GIG, MEG,
              0, 0, 0);

    Media m9 = SamManager.getMedia("000036", "000036", Media.TAPE_D2,
                                   0, 0, false);
    m9.update("000036", true, false, false,
              true, false, false, false,
              false, false, 140, 25 * GIG, 25 * GIG, MEG,
              0, 0, 0);

    Media m10 = SamManager.getMedia("000037", "000037", Media.TAPE_D2,
                                    0, 0, false);
    m10.update("000037", true, false, false,
               true, false, false, false,
               false, false, 140, 25 * GIG, 25 * GIG, MEG,
               0, 0, 0);

    Media m11 = SamManager.getMedia("000038", "000038", Media.TAPE_D2,
                                    0, 0, false);
    m11.update("000038", true, false, false,
               true, false, false, false,
               false, false, 140, 25 * GIG, 25 * GIG, MEG,
               0, 0, 0);

    Media m12 = SamManager.getMedia("000039", "000039", Media.TAPE_D2,
                                    0, 0, false);
    m12.update("000039", true, false, false,
               true, false, false, false,
               false, false, 140, 25 * GIG, 25 * GIG, MEG,
               0, 0, 0);

    Media m13 = SamManager.getMedia("000040", "000040", Media.TAPE_D2,
                                    0, 0, false);
    // m13 through m15 differ from m4 to m12 only by having their fifth boolean set to true.
    m13.update("000040", true, false, false,
               true, true, false, false,
               false, false, 140, 25 * GIG, 25 * GIG, MEG,
               0, 0, 0);

    Media m14 = SamManager.getMedia("000041", "000041", Media.TAPE_D2,
                                    0, 0, false);
    m14.update("000041", true, false, false,
               true, true, false, false,
               false, false, 140, 25 * GIG, 25 * GIG, MEG,
               0, 0, 0);

    Media m15 = SamManager.getMedia("000042", "000042", Media.TAPE_D2,
                                    0, 0, false);
    m15.update("000042", true, false, false,
               true, true, false, false,
               false, false, 140, 25 * GIG, 25 * GIG, MEG,
               0, 0, 0);

    Media m16 = SamManager.getMedia("000001", "000001", Media.TAPE_D2,
                                    0, 0, false);
    // m16 is the historian's cartridge; its second size value is 210 * MEG = 215201280, and its
    // times are 604800 s, 345600 s and 259200 + 7200 + 720 = 267120 s back.
    m16.update("000001", true, false, false,
               true, false, false, false,
               false, false, 140, 25 * GIG, 210 * MEG, MEG,
               tsecs - HOURS * 24 * 7, tsecs - HOURS * 24 * 4,
               tsecs - HOURS * 24 * 3 - HOURS * 2 - MINS * 12);

    // now with the media happily present

    robot1.getCatalog().updateEntry(0, m, 10, 0, false, false, true, true, false, false);
    // The first arguments are not contiguous (0, 2, 3, 10 to 17, 20 to 22, 24, 62), while the
    // third rises by one per call from 10 to 25; m1 and m2, which drives 2 and 4 hold below, are
    // the only entries with false in their eighth argument.
    robot1.getCatalog().updateEntry(2, m1, 11, 0, false, false, true, false, false, false);
    robot1.getCatalog().updateEntry(3, m2, 12, 0, false, false, true, false, false, false);

    robot1.getCatalog().updateEntry(10, m3, 13, 0, false, false, true, true, false, false);
    robot1.getCatalog().updateEntry(11, m4, 14, 0, false, false, true, true, false, false);
    robot1.getCatalog().updateEntry(12, m5, 15, 0, false, false, true, true, false, false);
    robot1.getCatalog().updateEntry(13, m6, 16, 0, false, false, true, true, false, false);
    robot1.getCatalog().updateEntry(14, m7, 17, 0, false, false, true, true, false, false);
    robot1.getCatalog().updateEntry(15, m8, 18, 0, false, false, true, true, false, false);
    robot1.getCatalog().updateEntry(16, m9, 19, 0, false, false, true, true, false, false);
    robot1.getCatalog().updateEntry(17, m10, 20, 0, false, false, true, true, false, false);
    robot1.getCatalog().updateEntry(20, m11, 21, 0, false, false, true, true, false, false);
    robot1.getCatalog().updateEntry(22, m12, 22, 0, false, false, true, true, false, false);
    robot1.getCatalog().updateEntry(24, m13, 23, 0, false, false, true, true, false, false);
    // m14 is written to 21 after m13 went to 24, yet its third argument still follows the call
    // order.
    robot1.getCatalog().updateEntry(21, m14, 24, 0, false, false, true, true, false, false);
    robot1.getCatalog().updateEntry(62, m15, 25, 0, false, false, true, true, false, false);

    // The historian's catalog holds only m16, and this entry is the only one with true in its
    // ninth argument.
    historian.getCatalog().updateEntry(0, m16, 10, 0, false, false, true, true, true, false);

    // Drives 1 and 3 pass null media with the message "empty", drive 2 holds m1 with "idle", and
    // drive 4 holds m2 with a label message; m1 and m2 are therefore both in robot1's catalog and
    // in a drive.
    tapedrive1.update(false, false, false, false, false, false,
                      false, false, false, false, false,
                      true, true, false, false, false, false, false,
                      false, false, false, 0, 0, 0, 1, 0,
                      "empty", "", null, false, false, false);

    tapedrive2.update(false, false, false, false, false, false, false,
                      false, false, false, false, true, true, false, false, false,
                      false, false, false, false, false, 0, 0, 0, 1, 0,
                      "idle", "", m1, false, false, false);

    tapedrive3.update(false, false, false, false, false, false,
                      false, false, false, false, false, true, true, false, false,
                      false, false, false, false, false, false, 0, 0, 0, 1, 0,
                      "empty", "", null, false, false, false);

    tapedrive4.update(false, false, false, false, false, false,
                      false, false, false, false, false, true, true, false, false,
                      false, false, false, false, false, false, 0, 0,
                      0, 1, 0,
                      "Labeled Jan 29, 1970 11:31:15 CST, block size 1024", "",
                      m2, false, false, false);

  }

  /**
   * Sets the inherited scheduling fields: updateInterval is 30 and garbageCollectionInterval is 20
   * times that, 600.
   */
  public demo2() {
    updateInterval = 30;
    garbageCollectionInterval = updateInterval * 20;
  }

}
