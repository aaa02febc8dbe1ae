package sam.model.robot;

import sam.model.Robot;

/**
 * <p>Description: SCSI types</p>
 */

public class SCSIRobot extends Robot {

  public boolean hasMailbox() {
    return false;
  }

  public int mailboxCount() {
    return 0;
  }

  public boolean isUnloadable() {
    return true;
  }

  public boolean isAuditable() {
    return true;
  }

  public boolean canPerformSlotMovement() {
    return true;
  }

  public SCSIRobot(String xdev,
                   String family,
                   int mt,
                   int ordinal,
                   int kbytes,
                   int fs,
                   int bs,
                   String vendor,
                   String product) {

    super(xdev, family, mt, ordinal, kbytes, fs, bs, vendor, product);
  }
}
