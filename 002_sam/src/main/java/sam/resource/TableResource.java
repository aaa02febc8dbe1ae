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
    // Throws when columns is null or has fewer than two headers, which an empty "columns" line can
    // produce.
    return super.toString() + ", " + columns[0]+"--"+columns[1];
  }

  public TableResource(String key) {
    super(key);
  }
}
