/*
 * Holds the image named for one media key in the resource file. The loader fills it through
 * setResource.
 */
package sam.resource;

public class MediaResource extends GUIResource {
  private String image;

  public String getImage() {
    return image;
  }

  public void setImage (String image) {
    this.image = image;
  }

  /**
   * Any keyword other than image is ignored.
   */
  public void setResource(String keyword, Object value) {
    if (keyword.equals(ResourceInputStream.image))
      setImage((String)value);
  }

  public String toString() {
    return super.toString() + ", " + image;
  }

  public MediaResource(String key) {
    super(key);
  }
}
