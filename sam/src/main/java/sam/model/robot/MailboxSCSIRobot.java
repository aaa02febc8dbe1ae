package sam.model.robot;

/**
 * <p>Description: Archive Manager Mailbox</p>
 */

public class MailboxSCSIRobot extends SCSIRobot {

  public boolean hasMailbox() {
    return true;
  }

  public int mailboxCount() {
    return 1;
  }

  public MailboxSCSIRobot(String xdev,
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
