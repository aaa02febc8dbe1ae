package sam.resource;

/**
 * Superclass for resources
 **/
public class GUIResource {
  // The hashtable key this resource will be stored with
  String key;

  /**
   * Returns the hashtable key used to store this data
   */
  public String hashString() {
    // This is the key the entry is stored under inside its keytype table.
    return key;
  }

  /**
   * Sets this GUIResource object with the given value.  Override this method
   * to determine what data is set to what keyword.
   */
  public void setResource(String keyword, Object value) {
    // Ignores every keyword, so subclasses must override this for any data to be kept.
    return;
  }

  public String toString() {
    return key;
  }

  /**
   * Costructor that sets the GUIResource key used to store/access the resource
   */
  public GUIResource(String key) {
    this.key = key;
  }
}
