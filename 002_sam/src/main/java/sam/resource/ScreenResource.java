package sam.resource;

/**
 * Screen resource info.
 **/
public class ScreenResource extends GUIResource {
  /**
   * Read from a "sizes" line as whole numbers in file order.
   */
  private Integer[] sizings;

  public void setSizings(Integer[] screenSizes) {
    sizings = screenSizes;
  }

  public Integer[] getSizings() {
    return sizings;
  }

  public void setResource(String keyword, Object value) {
    if (keyword.equals(ResourceInputStream.sizes))
      setSizings((Integer[])value);
  }

  public String toString() {
    // Throws when sizings is null or has fewer than two entries.
    return super.toString() + ", " + sizings[0]+"--"+sizings[1];
  }

  public ScreenResource(String key) {
    super(key);
  }
}
