/*
 * Base for SCSI robot types: like the non-SCSI base, it reports no mailbox and a count of 0, but
 * it is unloadable and auditable and allows slot movement; subclasses override individual answers.
 */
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

  public SCSIRobot(String name,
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
