package sam.resource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Manages languages resources for the GUI.  This includes getting translated
 * strings, images, and other customizable items.
 **/
public class ResourceManager {
  /**
   * Binary units: 1024, 1024 squared and 1024 cubed.
   */
  public static final long kb = 1024;
  public static final long mb = 1048576;
  public static final long gb = 1073741824;
  
  // Base directory where resources file can be found
  public static String baseDirectory = "/etc/opt/SUNWsamfs/";

  // Default resource file name
  private static File resourceFile =
    new File("SamGUI.rsc");

  // Default bundle name for translation text
  private static String bundleName = new String("SamGUI");

  // Resource bundle for translating text strings
  private static ResourceBundle translationText;

  // Hashtable containing the resources read from the resource file
  // Format:  hashtable key = <keytype: string>
  //          hastable value = <hashtable <key: key string>, <value: GUIResource>

  private static Hashtable resources;

  // Toggles debugging
  public static final boolean debug = false;

  /**
   * Set the resources file to be used
   */
  public static void setResourceFile(String resourceFileName) {
    // A relative name resolves against the working directory first.
    resourceFile = new File(resourceFileName);
  }

  /**
   * Sets the locale on the system to the Java machine's default
   */
  public static void setLocale() {
    Locale.setDefault(getLocale());
    loadLocaleResources(bundleName);
  }

  /**
   * Sets the locale using the passed in Locale object.
   */
  public static void setLocale(Locale locale) {
    Locale.setDefault(locale);
    loadLocaleResources(bundleName);
  }

  /**
   * Sets the locale using the passed in Locale string name
   */
  public static void setLocale(String locale) {
    // Only the language is set; the country is left empty.
    Locale loc = new Locale(locale, "");
    Locale.setDefault(loc);
    loadLocaleResources(bundleName);
  }

  /**
   * Returns the current Locale for this system.
   */
  public static Locale getLocale() {
    return Locale.getDefault();
  }

  /**
   * Loads the String translator with resources from the given baseName bundle
   */
  private static void loadLocaleResources(String baseName) {
    try {
      // The bundle is looked up for the default locale just set, which is why each setLocale sets
      // the default first.
      translationText = ResourceBundle.getBundle(baseName);
      bundleName = baseName;
    } catch (MissingResourceException e) {
      System.err.println("Unable to find translation file: "+
			 e.getClassName()+".properties");
      // Only the default locale changes; translationText keeps any bundle loaded earlier.
      Locale.setDefault(Locale.ENGLISH);
      System.err.println("Defaulting to: "+getLocale().getDisplayName());
    }
  }

  /**
   * Strips out spaces and converts the passed in string into a
   * viable ResourceManager key, returning the key as a string.
   */
  private static String getStringKey(String s) {
    // A message with spaces maps to a properties key with underscores, for example "Resource read
    // failed" becomes "Resource_read_failed".
    return s.replace(' ', '_');
  }

  /**
   * Returns the translation for the given string.  Returns an asterisk (*)
   * at the head of the string if no translation can be found.
   */
  public static String getString(String s) {
    // Before any setLocale call the text is returned untranslated, with no asterisk.
    if (translationText == null)
      return s;

    try {
      return translationText.getString(getStringKey(s));
    } catch (MissingResourceException e) {
      return "*"+s;
    }
  }

  /**
   * Debugging hook; does nothing.
   */
  public static void debugMessage(String s) {
  }

    /**
   * Loads the resources into the resource manager by reading the
   * default resource file.  The data read from the file is held
   * in the static hashtable 'resources' that uses the keytype as
   * a key to hold another hashtable that contains keys mapping to
   * resource values.  Those values are contained within a
   * GUIResource object that is retreived using the ResourceEntry's
   * key.
   */
  public static void loadResources() {
    // The table is replaced on every call, so earlier resources are lost even if the file cannot
    // be found.
    resources = new Hashtable();

    ResourceInputStream in;
    try {
      in = new ResourceInputStream(resourceFile);
    } catch (FileNotFoundException e) {
      // Try again in base directory
      setResourceFile(baseDirectory + resourceFile);
      try {
	in = new ResourceInputStream(resourceFile);
      } catch (FileNotFoundException ex) {
	System.err.println(getString("Can not find resources file")+
			   ": "+resourceFile);
	return;
      }
    }
    ResourceEntry entry;

    // Read every resource entry from the file
    while ((entry = in.readResource()) != null) {
      GUIResource resource = null;
      Hashtable keyMap;

      // Look up the scope of this entry in the master resource table
      if (resources.containsKey(entry.keytype))
	keyMap = (Hashtable)resources.get(entry.keytype);
      else {
	keyMap = new Hashtable();
	resources.put(entry.keytype, keyMap);
      }

      // Get the key in this scope
      // If it doesn't exist create a new one
      if (keyMap.containsKey(entry.key)) {
	// Later lines for the same keytype and key add to, or overwrite keywords in, one resource
	// object.
	resource = (GUIResource)keyMap.get(entry.key);
      } else {
	if (entry.keytype.equals(ResourceInputStream.device))
	  resource = new DeviceResource(entry.key);
	else if (entry.keytype.equals(ResourceInputStream.media))
	  resource = new MediaResource(entry.key);
	else if (entry.keytype.equals(ResourceInputStream.catalog) ||
		 entry.keytype.equals(ResourceInputStream.mountRequests))
	  resource = new TableResource(entry.key);
	else if (entry.keytype.equals(ResourceInputStream.screen))
	  resource = new ScreenResource(entry.key);
	else /* Invalid key scope in resource file */ {
	  // The empty keyMap for this bad keytype has already been added to resources.
	  System.err.println(getString("Invalid resource entry")+
			     ":  "+entry.keytype+" "+entry.key);
	  continue; // and continue reading in resources
	}

	keyMap.put(entry.key, resource);
      }

      // Put the data into the GUIResource
      resource.setResource(entry.keyword, entry.data);
    }
    try {
      in.close();
    } catch (IOException e) {}
  }

  /**
   * Retrieves the GUIResource for the given keytype and key
   * from the static resources hashtable.  Returns null if the resource
   * doesn't exist.
   */
  private static GUIResource getResource(String keyScope, String key) {
    // A missing keytype makes keyMap null; the exception is caught and null is returned. This also
    // covers resources being null before loadResources runs.
    try {
      Hashtable keyMap = (Hashtable)resources.get(keyScope);
      GUIResource res = (GUIResource)keyMap.get(key);
      return res;
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Retrieves the name of the device icon based on the given device equipment id.
   */
  public static String getDeviceIcon(int eqId) {
    try {
      DeviceResource res =
	(DeviceResource)getResource(ResourceInputStream.device,
				    Integer.toString(eqId));
      // A missing entry makes res null, so the exception is caught and null is returned.
      return res.getImage();
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Retrieves the name of the device icon based on the given device type.
   * It will return the wildcard icon name if no device type entry is found.
   */
  public static String getDeviceTypeIcon(String type) {
    try {
      DeviceResource res =
	(DeviceResource)getResource(ResourceInputStream.device, type);
      // Falls back to the "*" entry only when the lookup throws, such as on a missing type. A type
      // entry that exists with no image returns null without the fallback.
      return res.getImage();
    } catch (Exception e) {
      try {
	DeviceResource res =
	  (DeviceResource)getResource(ResourceInputStream.device,
				      ResourceInputStream.all);
	return res.getImage();
      } catch (Exception ex) {
	return null;
      }
    }
  }

  /**
   * Retrieves the name of the device based on the given device equipment id.
   */
  public static String getDeviceName(int eqId) {
    try {
      DeviceResource res =
	(DeviceResource)getResource(ResourceInputStream.device,
				    Integer.toString(eqId));
      return res.getName();
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Retrieves the name of the mailbox icon based on the given device equipment id.
   */
  public static String getMailIcon(int eqId) {
    try {
      DeviceResource res =
	(DeviceResource)getResource(ResourceInputStream.device,
				    Integer.toString(eqId));
      return res.getMailboxImage();
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Retrieves the name of the mailbox icon based on the given device type.
   * It will return the wildcard icon name if no device type entry is found.
   */
  public static String getMailTypeIcon(String type) {
    try {
      DeviceResource res =
	(DeviceResource)getResource(ResourceInputStream.device, type);
      // The fallback rule is the same as in getDeviceTypeIcon: a type entry with no mailbox image
      // still returns null.
      return res.getMailboxImage();
    } catch (Exception e) {
      try {
	DeviceResource res =
	  (DeviceResource)getResource(ResourceInputStream.device,
				      ResourceInputStream.all);
	return res.getMailboxImage();
      } catch (Exception ex) {
	return null;
      }
    }
  }

  /**
   * Retrieves the name of the media icon based on the given media
   * type or media image name.
   */
  public static String getMediaIcon(String key) {
    try {
      MediaResource res =
	(MediaResource)getResource(ResourceInputStream.media, key);
      return res.getImage();
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Retrieves table headers that the device equipment id specifies,
   * rather than the device type.  These headers will be for the
   * TableResource object with the key catalog: <n>.
   */
  public static String[] getCatalogHeaders(int eqId) {
    try {
      TableResource res =
	(TableResource)getResource(ResourceInputStream.catalog,
				   Integer.toString(eqId));
      return res.getColumns();
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Retrieves table headers that the device type specifies.
   * These headers will be for the TableResource with the key
   * catalog: <dev_type>.
   */
  public static String[] getCatalogTypeHeaders(String type) {
    try {
      TableResource res =
	(TableResource)getResource(ResourceInputStream.catalog, type);
      // A type entry with no columns returns null and does not fall back to "*".
      return res.getColumns();
    } catch (Exception e) {
      try {
	TableResource res =
	  (TableResource)getResource(ResourceInputStream.catalog,
				     ResourceInputStream.all);
	return res.getColumns();
      } catch (Exception ex) {
	return null;
      }
    }
  }

  /**
   * Retrieves table headers that are used within the mount requests table.
   * This data is from the TableResource with the key mount-requests: *.
   */
  public static String[] getMountRequestHeaders() {
    try {
      TableResource res =
	(TableResource)getResource(ResourceInputStream.mountRequests,
				   ResourceInputStream.all);
      return res.getColumns();
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Retrieves the number of sizings for scrollbars on the given screen code
   */
  public static Integer[] getScreenSizings(int code) {
    try {
      ScreenResource res =
	(ScreenResource)getResource(ResourceInputStream.screen,
				    Integer.toString(code));
      // This returns even when sizings is null; the "*" entry is used only if this throws.
      return res.getSizings();
    } catch (Exception e) {}

    try {
      ScreenResource res =
	(ScreenResource)getResource(ResourceInputStream.screen,
				    ResourceInputStream.all);
      return res.getSizings();
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Returns the number given in kb(value / 1024f)
   */
  public static float getFloatKB(long value) {
    // Float keeps about 7 significant digits, so large values lose precision.
    return value / (float)kb;
  }

  /**
   * Returns the number given in mb(value / 1048576f)
   */
  public static float getFloatMB(long value) {
    return value / (float)mb;
  }

  /**
   * Returns the number given in gb(value / 1073741824f)
   */
  public static float getFloatGB(long value) {
    return value / (float)gb;
  }

  /**
   * Returns the given number string trimmed to the given number of
   * decimal places, or the string unchanged if it can't be trimmed.
   */
  public static String trimToDecimalPlace(String val, int place) {
    try {
      // Cuts the string and does not round: "1.96" with place 1 gives "1.9". Too few digits, or no
      // dot, makes substring throw and the value is returned unchanged.
      return val.substring(0, (val.indexOf(".") + 1 + place));
    } catch (Exception e) {
      return val;
    }
  }
  /**
   * Returns the preferred representation of the given number
   */
  public static String getPreferredNumber(long value) {
    // The tests are strict, so exactly 1024 prints "1024" and not "1.0KB". 1536 prints "1.5KB".
    if(value > gb)
      return trimToDecimalPlace(String.valueOf(getFloatGB(value)), 1) + "GB";
    if(value > mb)
      return trimToDecimalPlace(String.valueOf(getFloatMB(value)), 1) + "MB";
    if(value > kb)
      return trimToDecimalPlace(String.valueOf(getFloatKB(value)), 1) + "KB";
    return String.valueOf(value);
  }
}
