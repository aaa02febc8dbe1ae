import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import sam.gui.BaseFrame;

/**
 * Test helper: finds the program's components in the running window.
 */
class Gui {
	static <T> List<T> find(Component root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root))
			found.add(type.cast(root));
		if (root instanceof Container)
			for (Component c : ((Container) root).getComponents())
				found.addAll(find(c, type));
		return found;
	}

	static <T> T one(Component root, Class<T> type) {
		List<T> all = find(root, type);
		if (all.size() != 1)
			throw new AssertionError(all.size() + " of " + type.getSimpleName());
		return all.get(0);
	}

	static BaseFrame frame() {
		for (Frame f : Frame.getFrames())
			if (f instanceof BaseFrame)
				return (BaseFrame) f;
		throw new AssertionError("no main window");
	}

	/** Runs the program's start as its main method does. */
	static BaseFrame start(String... args) {
		LibraryManager.main(args);
		return frame();
	}
}
