/*
 * Holds the application's main component and a table of font and icon sizes for each screen class,
 * all in static fields. initialize must run first. It records the component, reads the screen size
 * and lets ResourceManager override the table row by row. Unless a screen class was already
 * chosen, it then picks one from the screen height, and the size getters read from the chosen row.
 */
package sam.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;

import sam.resource.ResourceManager;

public class GUIManager
{
  private static Object    mainObject;
  private static Component mainComponent;
  private static Dimension screenDim;
  private static int       screenType = -1;

  // sizing info table
  private static final int HEIGHT = 0;
  public  static final int MIN_FONT = 1;
  public  static final int NORM_FONT = 2;
  public  static final int MAX_FONT = 3;
  public  static final int MIN_ICON = 4;
  public  static final int NORM_ICON = 5;
  public  static final int MAX_ICON = 6;
  /**
   * One row per screen class, ordered by rising maximum height in column 0; the other columns are
   * indexed by the MIN_FONT through MAX_ICON constants.
   */
  private static int[][] screenSettings = {
    {480, 9,  10,  14, 20, 50, 80 },
    {600, 9,  11,  16, 30, 70, 95 },
    {768, 10, 12,  18, 35, 75, 100}};

  static public Object parentObject()
  {
    return mainObject;
  }

  static public void setParentObject(Object app)
  {
    mainObject = app;
  }

  static public Component parentComponent()
  {
    return mainComponent;
  }

  static private void setParentComponent(Component app)
  {
    mainComponent = app;
  }

  static public Dimension getScreenSize()
  {
    return screenDim;
  }

  static public void setScreenType(Dimension screenDim)
  {
    // Default to the largest setting for screens taller than all entries
    screenType = screenSettings.length - 1;
    // Picks the first row whose height is at least the screen height: a 700-pixel-tall screen gets
    // row 2 (768), and a 1080-pixel one falls through to the last row.
    for (int i = 0; i < screenSettings.length; i++)
      if (screenDim.height <= screenSettings[i][HEIGHT]) {
        screenType = i;
        return;
      }
  }

  static public void setScreenType(int i)
  {
    if (i >= 0 && i < screenSettings.length)
      screenType = i;
  }

  static public int getScreenType()
  {
    return screenType;
  }

  static public void setParentPosition(Point newLoc)
  {
    if (newLoc.x >= 0 && newLoc.y >= 0)
      mainComponent.setLocation(newLoc);
    else {
      int x = newLoc.x, y = newLoc.y;

      // Negative coordinates count back from the right or bottom edge of the screen: x = -300 on a
      // 1280-wide screen puts the left edge at 980. This needs screenDim, which initialize sets.
      if (x < 0) x += screenDim.width;
      if (y < 0) y += screenDim.height;
      mainComponent.setLocation(x, y);
    }
  }

  static public void setParentSize(Dimension size)
  {
    mainComponent.setSize(size);
  }

  static public void initialize(Component app)
  {
    setParentComponent(app);
    screenDim = Toolkit.getDefaultToolkit().getScreenSize();
    // Try to override our choices with resource settings
    for (int i = 0; i < screenSettings.length; i++)
      try {
        Integer[] resourceValues = ResourceManager.getScreenSizings(i);
        // Values are copied from column 0 onward, so an exception partway through leaves the rest
        // of that row at its defaults.
        for (int j = 0; j < resourceValues.length; j++)
          screenSettings[i][j] = resourceValues[j].intValue();
        System.out.println("Overrode screen settings for display type: " + i);
      } catch (Exception e) {
        // No override; keep the defaults.
      }
    // A screen class chosen with setScreenType before initialize is kept.
    if (screenType < 0)
      setScreenType(screenDim);
  }

  static public int getFontPointSize(int size)
  {
    // screenType stays -1 until it is set, so calling this before initialize or setScreenType
    // fails on the array index.
    return screenSettings[screenType][size];
  }

  static public int getIconHeight(int height)
  {
    return screenSettings[screenType][height];
  }

  private GUIManager() {}
}
