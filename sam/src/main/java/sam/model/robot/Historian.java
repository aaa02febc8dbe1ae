package sam.model.robot;

import sam.model.Robot;

/**
 * <p>Description: Archive Manager Historian</p>
 */

public class Historian extends Robot {

  public Historian(String xdev,
                   String family,
                   int mt,
                   int ordinal,
                   int kbytes,
                   int fs,
                   int bs,
                   String vendor,
                   String product) {

    super(xdev, family, mt, ordinal, kbytes, fs, bs, vendor, product);
    exportUnavailable = false;
    barcodes = true;
  }
}
