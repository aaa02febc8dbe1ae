/*
 * NonSCSIRobot variant whose only change is that its import ability follows the inherited
 * sharedAccess flag instead of a fixed answer.
 */
package sam.model.robot;

/**
 * <p>Description: Archive Manager IBM API robot</p>
 */

public class IBMAPIRobot extends NonSCSIRobot {

  /**
   * Returns the inherited sharedAccess value, so it changes whenever that field does.
   */
  public boolean canImport() {
    return sharedAccess;
  }

  public IBMAPIRobot(String name,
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
