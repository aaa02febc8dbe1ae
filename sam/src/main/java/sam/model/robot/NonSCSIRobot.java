package sam.model.robot;

import sam.model.Robot;

/**
 * <p>Description: non SCSI types</p>
 */

public class NonSCSIRobot extends Robot {

  public boolean hasMailbox() {
    return false;
  }

  public int mailboxCount() {
    return 0;
  }

  public boolean isUnloadable() {
    return false;
  }

  public boolean isAuditable() {
    return false;
  }

  public boolean canPerformSlotMovement() {
    return true;
  }

  public NonSCSIRobot(String xdev,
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
