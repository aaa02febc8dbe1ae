/*
 * Reads the popup menus the program builds. attach rebuilds a menu's items for a display, and the
 * readers find items by label, with labels leaving out "-" separators.
 */
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.util.ArrayList;
import java.util.List;

import sam.gui.ObjectPanel;
import sam.gui.PopUp;

/** Test helper: reads a popup menu's items. */
class Menus {
	/** Attaches the menu to its display and builds its items as showing it does. */
	static <T extends PopUp> T attach(ObjectPanel display, T menu) {
		// Items are cleared before setupMenu, so a reused menu is rebuilt for the display's
		// present state rather than having items appended.
		display.setPopupMenu(menu);
		menu.removeAll();
		menu.setupMenu();
		return menu;
	}

	static List<String> labels(PopupMenu menu) {
		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < menu.getItemCount(); i++)
			if (!menu.getItem(i).getLabel().equals("-"))
				labels.add(menu.getItem(i).getLabel());
		return labels;
	}

	/**
	 * Returns the first item with this exact label; otherwise the AssertionError lists the labels
	 * there are.
	 */
	static MenuItem item(PopupMenu menu, String label) {
		for (int i = 0; i < menu.getItemCount(); i++)
			if (menu.getItem(i).getLabel().equals(label))
				return menu.getItem(i);
		throw new AssertionError("no item " + label + " in " + labels(menu));
	}

	static boolean enabled(PopupMenu menu, String label) {
		return item(menu, label).isEnabled();
	}

	static boolean highlighted(PopupMenu menu, String label) {
		// Bold marks the current choice. An item with no font of its own counts as not
		// highlighted.
		return item(menu, label).getFont() != null && item(menu, label).getFont().isBold();
	}
}
