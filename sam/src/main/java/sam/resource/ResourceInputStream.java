/*
 * Reads a whole resource file into memory and splits it into entries made of a scope, key, keyword
 * and value. The constructor loads the bytes and configures a StreamTokenizer. Each readResource
 * call fills scope, key and keyword in that order and returns one ResourceEntry. Column lists and
 * screen sizes yield arrays, and other keywords take a single word or quoted string.
 */
package sam.resource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.util.Vector;

/**
 * InputStream used to read resource files.
 **/
public class ResourceInputStream extends FileInputStream {
  // Scope identifiers
  public static String device = "device:";
  public static String media = "media:";
  public static String catalog = "catalog:";
  public static String mountRequests = "mount-requests:";
  public static String screen = "screen:";
  // Attribute identifiers
  public static String image = "image";
  public static String name = "name";
  public static String mailboxImage = "mailbox-image";
  public static String columns = "columns";
  public static String sizes = "sizes";
  // Wild card
  public static String all = "*";

  /**
   * Stays null when the file couldn't be read, so readResource returns null at once.
   */
  private StreamTokenizer token;

  /**
   * Reads in the next keytype, key, keyword and data value from the
   * resource file.
   * Returns null if there is no next resource data available from the file.
   */
  public ResourceEntry readResource() {
    String keyType = null, key = null, keyword = null;
    Object data;

    if (token == null)
      return null;

    try {
      while (token.nextToken() != StreamTokenizer.TT_EOF) {
	// A scope must be a word ending in a colon, such as device:. Any other token before it,
	// including end-of-line, is skipped.
	if (keyType == null) {
	  if ((token.ttype == StreamTokenizer.TT_WORD) &&
	      (token.sval.endsWith(":")))
	    keyType = new String(token.sval).trim().toLowerCase();
	  continue;
	} else if (key == null) {
	  // Only an unquoted word becomes the key. End-of-line and quoted tokens are passed over.
	  if (token.ttype == StreamTokenizer.TT_WORD)
	    key = new String(token.sval).trim().toLowerCase();
	  continue;
	} else if (keyword == null) {
	  if (token.ttype != StreamTokenizer.TT_WORD)
	    continue;
	  keyword = new String(token.sval).trim().toLowerCase();

	  // Special cases for multiple data values
	  if ((keyType.equals(ResourceInputStream.catalog) ||
	       keyType.equals(ResourceInputStream.mountRequests)) &&
	      keyword.equals(ResourceInputStream.columns)) {
	    // Collects words or quoted strings until any other token, usually end-of-line, ends the
	    // list, and consumes that token. For example, columns Slot "VSN" gives {Slot, VSN}.
	    Vector v = new Vector();
	    while ((token.nextToken() == StreamTokenizer.TT_WORD) ||
		   (token.ttype == '\"')) {
	      v.addElement(new String(token.sval));
	    }
	    // An empty list still gives a zero-length array, not null.
	    String[] values = new String[v.size()];
	    if (!v.isEmpty())
	      v.copyInto(values);
	    return new ResourceEntry(keyType, key, keyword, values);
	  } else if (keyType.equals(ResourceInputStream.screen) &&
		     keyword.equals(ResourceInputStream.sizes)) {
	    Vector v = new Vector();
	    while ((token.nextToken() == StreamTokenizer.TT_WORD) ||
		   (token.ttype == '\"')) {
	      // Digits arrive as words, since numbers aren't parsed. Non-numeric text throws
	      // NumberFormatException, which is caught below and ends reading with null.
	      v.addElement(new Integer(token.sval));
	    }
	    Integer[] values = new Integer[v.size()];
	    if (!v.isEmpty())
	      v.copyInto(values);
	    return new ResourceEntry(keyType, key, keyword, values);
	  }

	  if ((token.nextToken() != StreamTokenizer.TT_WORD) &&
	      (token.ttype != '\"'))
	    continue;
	  // Quoted values keep their spaces, and values keep their case, unlike the scope, key and
	  // keyword.
	  data = new String(token.sval);
	  return new ResourceEntry(keyType, key, keyword, data);
	}
      }

    } catch (Exception e) {
      System.err.println(ResourceManager.getString("Resource read failed"));
      e.printStackTrace();
    }
    // Reached at end of file, even mid-entry, or after a failure.
    return null;
  }

  /**
   * Constructor.  Creates tokenizer to read resource data.
   */
  public ResourceInputStream(File resource) throws FileNotFoundException {
    super(resource);
    byte b[] = null;

    // Fill a byte array with stream data
    try {
      b = new byte[available()];
      read(b);
    } catch (Exception e) {
      System.err.println(ResourceManager.getString("Error with resource file"));
      e.printStackTrace();
      // Leaving token null makes every later readResource return null.
      return;
    }

    // Create a tokenizer
    String string = new String(b);
    token = new StreamTokenizer(new StringReader(string));
    // resetSyntax clears the default table, so only the settings below apply.
    token.resetSyntax();

    // Set tokenizer parameters
    token.eolIsSignificant(true);
    // Every printable non-space ASCII character is a word character. The later quote and comment
    // settings take over '"' and '#'.
    token.wordChars('!', '~');
    // Newlines are still returned as end-of-line tokens because eolIsSignificant is on.
    token.whitespaceChars(0x01, 0x20);
    token.quoteChar('\"');
    // Text from # to end of line is ignored.
    token.commentChar('#');
  }
}
