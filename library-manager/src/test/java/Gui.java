import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Scrollbar;
import java.awt.TextArea;
import java.awt.Window;
import java.awt.event.AdjustmentEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import jclass.bwt.JCComponent;
import jclass.bwt.JCTabManager;
import sam.gui.BaseFrame;
import sam.gui.CatalogDisplay;
import sam.gui.DialogBox;
import sam.gui.RobotDisplay;
import sam.gui.DeviceDisplay;
import sam.gui.SliderDisplay;
import sam.gui.dialog.MessageDialog;
import sam.gui.popup.CatEntryPopUp;
import sam.model.Catalog;
import sam.model.TableEntry;

/**
 * Test helper: finds the program's components in the running window.
 */
class Gui {
	static {
		// MouseEvent's class initialisation takes the toolkit lock: done here, before any window
		// shows, a test's first click cannot deadlock with the toolkit thread's first mouse event.
		new MouseEvent(new Label(), MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, 1, false);
	}

	/**
	 * A depth-first, pre-order search that includes the root itself.
	 */
	static <T> List<T> find(Component root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root))
			found.add(type.cast(root));
		if (root instanceof Container)
			for (Component c : ((Container) root).getComponents())
				found.addAll(find(c, type));
		return found;
	}

	/**
	 * Fails with the count unless exactly one match exists.
	 */
	static <T> T one(Component root, Class<T> type) {
		List<T> all = find(root, type);
		if (all.size() != 1)
			throw new AssertionError(all.size() + " of " + type.getSimpleName());
		return all.get(0);
	}

	/**
	 * Returns null before the program has started.
	 */
	static BaseFrame frame() {
		for (Frame f : Frame.getFrames())
			if (f instanceof BaseFrame)
				return (BaseFrame) f;
		return null;
	}

	/** Runs the program's start as its main method does, once a JVM. */
	static BaseFrame start(String... args) {
		if (frame() == null)
			LibraryManager.main(args);
		return frame();
	}

	/** The display of the device with this equipment id. */
	static <T extends DeviceDisplay> T device(Component root, Class<T> type, int eq) {
		for (T d : find(root, type))
			if (d.getDevice().getEqId() == eq)
				return d;
		throw new AssertionError("no display of " + eq);
	}

	/** The catalog display of the robot with this equipment id. */
	static CatalogDisplay catalog(Component root, int eq) {
		for (CatalogDisplay c : find(root, CatalogDisplay.class))
			if (((Catalog) c.getDataTable()).getParent().getEqId() == eq)
				return c;
		throw new AssertionError("no catalog of " + eq);
	}

	/** Shows the robot's tab as a click on the robot does, and a slot's menu as a right-click does. */
	static CatEntryPopUp catalogMenu(int robot, int slot) {
		BaseFrame frame = start();
		// Clicking the robot shows its catalog tab.
		click(device(frame, RobotDisplay.class, robot), 5, MouseEvent.BUTTON1_MASK, 1);
		CatalogDisplay catalog = catalog(frame, robot);
		CatEntryPopUp menu = new CatEntryPopUp(catalog);
		catalog.setPopupMenu(menu);
		menu.show((TableEntry) ((Catalog) catalog.getDataTable()).getEntry(slot), catalog, 5, 5);
		return menu;
	}

	/** Clicks along the tab strip, as a user picks a tab, until the page shows. */
	static void showTab(Component root, Component page) {
		JCTabManager tabs = one(root, JCTabManager.class);
		JCComponent strip = find(tabs, JCComponent.class).get(0);
		// Presses every 10 pixels from x = 5 along the strip until the page shows or the strip
		// ends.
		for (int x = 5; x < strip.getWidth() && !page.isShowing(); x += 10)
			strip.dispatchEvent(new MouseEvent(strip, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_MASK, x, 5, 1, false));
		if (!page.isShowing())
			throw new AssertionError("no tab shows " + page);
	}

	/** Sends a mouse click as AWT does: a press first, then the click. */
	static void click(Component c, int y, int modifiers, int clicks) {
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, modifiers, 5, y, clicks, false));
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, modifiers, 5, y, clicks, false));
	}

	/** Moves a slider as a user's drag does. */
	static void slide(SliderDisplay slider, int value) {
		Scrollbar bar = one(slider, Scrollbar.class);
		bar.setValue(value);
		// Scrollbar.setValue does not notify listeners, so the event a drag would send is
		// dispatched by hand.
		bar.dispatchEvent(new AdjustmentEvent(bar, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, value));
	}

	/** Runs a user's action that opens a modal dialog on a thread of its own. */
	static void async(Runnable action) {
		// A modal dialog blocks the thread that opens it until it closes.
		new Thread(action).start();
	}

	/** Waits for a showing window of the given class. */
	static <T extends Window> T dialog(Class<T> type) {
		// Polls 200 times at 25 ms each, which is about 5 seconds. An interrupt ends the wait
		// early, and the method then fails.
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing())
					return type.cast(w);
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				break;
			}
		}
		throw new AssertionError("no " + type.getSimpleName() + " shown");
	}

	/** Presses OK (close) or Cancel of a dialog on the event thread, as its button does. */
	static boolean press(DialogBox dialog, boolean ok) {
		boolean[] closed = new boolean[1];
		try {
			Thread.sleep(100);
			// invokeAndWait runs the press on the event thread and waits for it. close() reports
			// whether the dialog accepted its input.
			EventQueue.invokeAndWait(() -> {
				if (ok)
					closed[0] = dialog.close();
				else
					dialog.cancel();
			});
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		return closed[0];
	}

	/**
	 * Waits on another thread for the next message dialog, answers it with OK or Cancel and gives
	 * its message.
	 */
	static Future<String> answerDialog(boolean ok) {
		// A thread of its own lets the caller go on to the press that makes the dialog appear.
		return CompletableFuture.supplyAsync(() -> {
			MessageDialog d = dialog(MessageDialog.class);
			String message = one(d, TextArea.class).getText();
			press(d, ok);
			return message;
		}, Executors.newSingleThreadExecutor());
	}
}
