package sam.gui;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The main window. It shows a splash dialog with a progress meter while the program starts;
 * closing the window ends the program.
 */
public class BaseFrame extends Frame
{
    private SplashDialog splash;

    /**
     * Moves the splash meter; at 100 the splash closes.
     */
    public void setSplashProgress(int value)
    {
	splash.setProgress(value);
	// Any value of 100 or more closes the splash, so a meter that skips exactly 100 still closes
	// it.
	if (value >= 100)
	    splash.dispose();
    }

    public BaseFrame(String title, String splashImage, String iconImage)
    {
	super(title);
	setIconImage(new Icon(iconImage).getImage());
	addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent event) {
		// Closing the main window ends the whole JVM, including any tests running in it.
		System.exit(0);
	    }
	});
	// Showing the splash also makes this frame displayable, which painted table icons need.
	splash = new SplashDialog(this, title, splashImage);
	splash.show();
    }
}
