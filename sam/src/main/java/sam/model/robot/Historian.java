/*
 * Robot used for the historian; its constructor keeps Robot's setup, then clears exportUnavailable
 * and sets barcodes to true.
 */
package sam.model.robot;

import sam.model.Robot;

/**
 * <p>Description: Archive Manager Historian</p>
 */

public class Historian extends Robot {

  public Historian(String name,
                   String setName,
                   int eqId,
                   int familySetEqId,
                   int type,
                   int ordinal,
                   int sectorSize,
                   String vendor,
                   String product) {

    super(name, setName, eqId, familySetEqId, type, ordinal, sectorSize, vendor, product);
    exportUnavailable = false;
    barcodes = true;
  }
}
