package sam.model.robot;

/**
 * <p>Description: SCSI robot without slot movement</p>
 */

public class NoMovementSCSIRobot extends SCSIRobot {

  public boolean canPerformSlotMovement() {
    return false;
  }

  public NoMovementSCSIRobot(String xdev,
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
