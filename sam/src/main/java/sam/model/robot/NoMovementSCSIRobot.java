/*
 * SCSIRobot whose only change is reporting that slot movement cannot be performed, keeping every
 * other SCSI default.
 */
package sam.model.robot;

/**
 * <p>Description: SCSI robot without slot movement</p>
 */

public class NoMovementSCSIRobot extends SCSIRobot {

  /**
   * Overrides SCSIRobot's true, so callers that check this see the robot as unable to move
   * cartridges between slots.
   */
  public boolean canPerformSlotMovement() {
    return false;
  }

  public NoMovementSCSIRobot(String name,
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
