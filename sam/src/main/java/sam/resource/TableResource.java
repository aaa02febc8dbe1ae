package sam.resource;

/**
 * Table resource information
 **/
public class TableResource extends GUIResource {
  private String[] columns;

  public String[] getColumns() {
    return columns;
  }
  
  public void setColumns(String[] columnHeaders) {
    columns = columnHeaders;
  }

  public void setResource(String keyword, Object value) {
    if (keyword.equals(ResourceInputStream.columns))
      setColumns((String[])value);
  }

  public String toString() {
    // Without two headers, as after an empty or one-word "columns" line, the array is shown whole.
    if (columns == null || columns.length < 2)
      return super.toString() + ", " + java.util.Arrays.toString(columns);
    return super.toString() + ", " + columns[0]+"--"+columns[1];
  }

  public TableResource(String key) {
    super(key);
  }
}
