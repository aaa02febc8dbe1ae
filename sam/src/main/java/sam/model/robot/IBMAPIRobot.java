package sam.model.robot;

/**
 * <p>Description: Archive Manager IBM API robot</p>
 */

public class IBMAPIRobot extends NonSCSIRobot {

  public boolean canImport() {
    return sharedAccess;
  }

  public IBMAPIRobot(String xdev,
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
