/*
 * A small address value used in catalog entries. Its modifier counts only while isModifier is set.
 * The constructors differ in whether they set that flag, and toString renders 7:3 with a modifier
 * or 7 without one.
 */
package sam.model;

// EA consisting of an element address (or equipment ordinal) and optionally
// a partition

public class Ea {
  // element address to be used with robots
  // equipment ordinal to be used with disks
  private int elementAddress;
  // partition
  private int modifier;
  // is partition valid
  private boolean isModifier;

  public Ea(int elementAddress, int modifier, boolean isModifier) {
    this.elementAddress = elementAddress;
    this.modifier = modifier;
    this.isModifier = isModifier;
  }

  public Ea(int elementAddress) {
    this.elementAddress = elementAddress;
    this.modifier = 0;
    this.isModifier = false;
  }

  public Ea(int elementAddress, int modifier) {
    this.elementAddress = elementAddress;
    this.modifier = modifier;
    this.isModifier = true;
  }

  public int getElementAddress() {
    return elementAddress;
  }

  public void setElementAddress(int ea) {
    elementAddress = ea;
  }

  public int getModifier() {
    return modifier;
  }

  public boolean getIsModifier() {
    return isModifier;
  }

  /**
   * Setting a modifier also turns isModifier on, so a plain 7 given setModifier(0) prints as 7:0.
   */
  public void setModifier(int modifier) {
    this.modifier = modifier;
    isModifier = true;
  }

  public String toString() {
    if (isModifier) {
      return new StringBuffer(String.valueOf(elementAddress)).append(":")
          .append(modifier).toString();
    } else {
      return String.valueOf(elementAddress);
    }
  }

  /**
   * Because this takes an Ea, it is an overload, and calls made through Object still use identity.
   * When e has no modifier, only element addresses are compared, so 4:1 equals a plain 4 but a
   * plain 4 does not equal 4:1.
   */
  public boolean equals(Ea e) {
    if (e == null) {
      return false;
    }

    if (e.isModifier) {
      if (isModifier && (elementAddress == e.elementAddress)
          && (modifier == e.modifier)) {
        return true;
      }
    } else {
      if (elementAddress == e.elementAddress) {
        return true;
      }
    }
    return false;
  }
}
