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
    // Without two entries, as after a missing or one-number "sizes" line, the array is shown whole.
    if (sizings == null || sizings.length < 2)
      return super.toString() + ", " + java.util.Arrays.toString(sizings);
    return super.toString() + ", " + sizings[0]+"--"+sizings[1];
  }

  public ScreenResource(String key) {
    super(key);
  }
}
