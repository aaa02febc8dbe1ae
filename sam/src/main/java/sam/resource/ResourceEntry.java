package sam.resource;

/**
 * This class holds the key and data pair(s) from a resource file
 *
 */
public class ResourceEntry {
  /**
   * Lowercased, and includes the trailing colon, such as "device:".
   */
  public String keytype;
  public String key;
  public String keyword;
  /**
   * A String array for columns, an Integer array for sizes, otherwise a String.
   */
  public Object data;

  /**
   * Constructor for object holding a resource entry
   */
  public ResourceEntry(String keytype, String key, String keyword, Object data) {
    this.keytype = keytype;
    this.key = key;
    this.keyword = keyword;
    this.data = data;
  }
}
