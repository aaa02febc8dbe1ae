/*
 * Holds the display name, image and mailbox image given for one device key in the resource file.
 * The loader creates one instance per key and passes each keyword and value to setResource, which
 * routes it to the matching setter.
 */
package sam.resource;

public class DeviceResource extends GUIResource {
  private String name;
  private String image;
  private String mailboxImage;

  public String getName() {
    return name;
  }

  public String getImage() {
    return image;
  }

  public String getMailboxImage() {
    return mailboxImage;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setImage(String image) {
    this.image = image;
  }

  public void setMailboxImage(String mailboxImage) {
    this.mailboxImage = mailboxImage;
  }

  /**
   * Keywords are matched exactly. An unknown keyword is ignored, and a repeated keyword overwrites
   * the earlier value.
   */
  public void setResource(String keyword, Object value) {
    if (keyword.equals(ResourceInputStream.image))
      setImage((String)value);
    else if (keyword.equals(ResourceInputStream.name))
      setName((String)value);
    else if (keyword.equals(ResourceInputStream.mailboxImage))
      setMailboxImage((String)value);
  }

  public String toString() {
    // Fields that were never set print as null.
    return super.toString() + ", " + name + ", " + image + ", " + mailboxImage;
  }

  public DeviceResource(String key) {
    super(key);
  }
}
