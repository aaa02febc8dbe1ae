/*
 * Exercises a drive's status dialog and its popup menu against the shared frame, refreshing the
 * model after each action before reading it. Menus.attach rebuilds a menu's items from the
 * device's current state. It is therefore called again after the state changes, so that the
 * enabled and bold items match the new state.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Checkbox;
import java.awt.event.InputEvent;
import java.util.Arrays;

import org.junit.Test;

import sam.gui.BaseFrame;
import sam.gui.DeviceDisplay;
import sam.gui.dialog.DeviceDialog;
import sam.gui.popup.DevicePopUp;
import sam.model.SamDevice;
import sam.model.SamManager;

/** A device's status dialog and its right-click menu. */
public class DeviceTest {
	@Test
	public void statusDialogSetsThePickedState() throws Exception {
		BaseFrame frame = Gui.start();
		DeviceDisplay display = Gui.device(frame, DeviceDisplay.class, 32);
		// A double-click at y 5 on the display opens the modal DeviceDialog, so the click runs on
		// a thread of its own.
		Gui.async(() -> Gui.click(display, 5, InputEvent.BUTTON1_MASK, 2));
		DeviceDialog dialog = Gui.dialog(DeviceDialog.class);
		// The state boxes share a CheckboxGroup, so selecting Read-only through the group clears
		// the previous state.
		for (Checkbox box : Gui.find(dialog, Checkbox.class))
			if (box.getLabel().equals("Read-only"))
				box.getCheckboxGroup().setSelectedCheckbox(box);
		Gui.press(dialog, true);
		SamManager.refresh();
		assertEquals(SamDevice.STATE_READ_ONLY, display.getDevice().getState());
	}

	@Test
	public void menuOffersUnloadWhenLoadedAndFromDownOnlyOffOrDown() {
		BaseFrame frame = Gui.start();
		DeviceDisplay loaded = Gui.device(frame, DeviceDisplay.class, 31);
		// Drive 31 is loaded and on: Unload is enabled and On is bold as the current state.
		DevicePopUp menu = Menus.attach(loaded, new DevicePopUp(loaded));
		assertEquals(Arrays.asList("Unload", "On", "Off", "Unavailable", "Down"), Menus.labels(menu));
		assertTrue(Menus.enabled(menu, "Unload"));
		assertTrue(Menus.highlighted(menu, "On"));
		assertFalse(Menus.highlighted(menu, "Off"));

		// Drive 32 holds no media, so its freshly built menu disables Unload.
		assertFalse("nothing to unload", Menus.enabled(new DevicePopUp(Gui.device(frame, DeviceDisplay.class, 32)), "Unload"));

		// After Down and a rebuild, Down is bold, On and Unavailable are disabled, and Off is
		// still allowed.
		menu.handleCommand("Down");
		SamManager.refresh();
		Menus.attach(loaded, menu);
		assertTrue(Menus.highlighted(menu, "Down"));
		assertFalse(Menus.enabled(menu, "On"));
		assertFalse(Menus.enabled(menu, "Unavailable"));
		assertTrue(Menus.enabled(menu, "Off"));

		// Unload still works from Down and empties the drive after a refresh.
		menu.handleCommand("Unload");
		SamManager.refresh();
		assertEquals(null, loaded.getDevice().getMedia());
	}
}
