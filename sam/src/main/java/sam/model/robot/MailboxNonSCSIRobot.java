/*
 * NonSCSIRobot that reports a mailbox, overriding the parent's no-mailbox defaults while keeping
 * all its other behaviour.
 */
package sam.model.robot;

/**
 * <p>Description: Archive Manager Mailbox</p>
 */

public class MailboxNonSCSIRobot extends NonSCSIRobot {

  public boolean hasMailbox() {
    return true;
  }

  /**
   * Always 1, regardless of catalog contents, unlike ATL452Robot, which counts import/export
   * entries.
   */
  public int mailboxCount() {
    return 1;
  }

  public MailboxNonSCSIRobot(String name,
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
