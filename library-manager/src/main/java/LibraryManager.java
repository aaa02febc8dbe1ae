/*
 * Startup entry point for the library manager. main first passes the command-line options to
 * processArgs, which stores them in static fields or hands them to the model, resource and GUI
 * managers. It then loads resources, builds the frame, and calls init and then start, raising the
 * splash progress along the way. The locale has to be set before loadResources runs, and the frame
 * geometry has to be parsed before init reads it.
 */
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;
import java.util.StringTokenizer;

import sam.gui.BaseFrame;
import sam.gui.GUIManager;
import sam.gui.OperatorDisplay;
import sam.model.SamManager;
import sam.resource.ResourceManager;

/**
 * This class sets up the library manager frame and its operator display.
 */
public class LibraryManager {
  public OperatorDisplay mainDisplay;
  public BaseFrame frame;
  /**
   * Set only by a -geometry option that contains signed offsets. When it is null, init leaves the
   * frame position unchanged.
   */
  private static Point framePosition;
  /**
   * Holds the width, then the height, parsed from -geometry. When it is null, init does not set a
   * parent size.
   */
  private static Dimension frameSize;
  private static String locale = null;

  /**
   * Adds the operator display to the frame, packs it, applies any parsed size and position, and
   * then shows it. Splash progress rises from 10 to 90 along the way.
   */
  public void init() {
    // initialize the different models for manager
    frame.setSplashProgress(10);
    SamManager.initialize();
    frame.setSplashProgress(30);
    mainDisplay = new OperatorDisplay();
    frame.setSplashProgress(50);
    frame.add(mainDisplay);
    frame.setSplashProgress(70);
    frame.pack();
    frame.setSplashProgress(80);

    if (frameSize != null) {
      GUIManager.setParentSize(frameSize);
    }
    if (framePosition != null) {
      GUIManager.setParentPosition(framePosition);
    }
    frame.show();
    frame.setSplashProgress(90);
  }

  /**
   * Runs after init and takes the splash bar to 100.
   */
  public void start() {
    SamManager.start();
    frame.setSplashProgress(100);
  }

  public LibraryManager(String title) {
    GUIManager.setParentObject(this);
    frame = new BaseFrame(title, "logo_sun_home.gif", "logo_sun_home.gif");
    // A 1x1 grid makes the single OperatorDisplay added in init fill the frame.
    frame.setLayout(new GridLayout(1, 1));
    GUIManager.initialize(frame);
  }

  /**
   * Any exception not caught inside the loop ends parsing silently, so later options are skipped.
   * For example, an option with no value at the end runs past the array.
   */
  public static void processArgs(String[] args) {
    try {
      int i = 0;
      while (i < args.length) {
        if (args[i].equals("-datasource")) {
          i++;
          SamManager.setDataSource("sam.model.datasource." + args[i]);
        } else if (args[i].equals("-geometry")) {
          // Clearing both fields lets a later -geometry replace an earlier one instead of merging
          // with it.
          frameSize = null;
          framePosition = null;
          i++;
          String geometry = args[i];
          // geometry has the form WIDTHxHEIGHT[+-]X[+-]Y
          StringTokenizer st = new StringTokenizer(geometry, "x+-", true);
          while (st.hasMoreTokens()) {
            String tok = st.nextToken();
            if (tok.equals("+") || tok.equals("-")) {
              try {
                int position = Integer.parseInt(st.nextToken());
                if (tok.equals("-")) {
                  position = -position;
                }
                // The first signed number is X and the next is Y. Any further one overwrites Y.
                if (framePosition == null) {
                  framePosition = new Point(position, 0);
                } else {
                  framePosition.y = position;
                }
              } catch (Exception ex) {
              }
            } else {
              try {
                int size;
                if (tok.equals("x")) {
                  size = Integer.parseInt(st.nextToken());
                } else {
                  size = Integer.parseInt(tok);
                }
                // The leading number sets the width and the number after "x" sets the height.
                // Numbers that fail to parse are skipped.
                if (frameSize == null) {
                  frameSize = new Dimension(size, 0);
                } else {
                  frameSize.height = size;
                }
              } catch (Exception ex) {
              }
            }
          }
        } else if (args[i].equals("-locale")) {
          i++;
          // Recording the locale stops main from applying the default.
          locale = args[i];
          ResourceManager.setLocale(args[i]);
        } else if (args[i].equals("-screensize")) {
          i++;
          try {
            GUIManager.setScreenType(Integer.parseInt(args[i]));
          } catch (NumberFormatException nfe) {
          }
        }
        i++;
      }
    } catch (Exception e) {
    }
  }

  public static void main(String[] args) {
    try {
      processArgs(args);
      // Falls back to the default locale only when no -locale option was given.
      if (locale == null) {
        ResourceManager.setLocale();
      }
      ResourceManager.loadResources();
      // creates the manager
      LibraryManager manager = new LibraryManager(ResourceManager.getString("Library Manager"));

      // initializes the models
      manager.init();
      // starts the manager
      manager.start();
    } catch (InternalError ie) {
      // An InternalError is printed and the program exits with status 1. Other errors are not
      // caught here.
      System.err.println(ie);
      System.exit(1);
    }
  }
}
