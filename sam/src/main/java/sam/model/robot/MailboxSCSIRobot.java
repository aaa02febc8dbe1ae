/*
 * SCSIRobot that reports a mailbox, changing only the mailbox answers and keeping the SCSI
 * defaults.
 */
package sam.model.robot;

/**
 * <p>Description: Archive Manager Mailbox</p>
 */

public class MailboxSCSIRobot extends SCSIRobot {

  public boolean hasMailbox() {
    return true;
  }

  /**
   * Fixed at 1 and never derived from the catalog.
   */
  public int mailboxCount() {
    return 1;
  }

  public MailboxSCSIRobot(String name,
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
