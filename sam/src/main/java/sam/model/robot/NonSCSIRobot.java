/*
 * Base for non-SCSI robot types: it reports no mailbox and a count of 0, and is neither unloadable
 * nor auditable, but it does allow slot movement; subclasses override single answers.
 */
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

  public NonSCSIRobot(String name,
                      String setName,
                      int eqId,
                      int familySetEqId,
                      int type,
                      int ordinal,
                      int sectorSize,
                      String vendor,
                      String product) {

    super(name, setName, eqId, familySetEqId, type, ordinal, sectorSize, vendor, product);
  }
}
