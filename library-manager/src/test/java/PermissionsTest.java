/*
 * Checks that rights set through AuthorityManager switch items off in popups and status panels:
 * the first test sets per-device rights and a rights set tied to no device, the second sets the
 * user level. Each test starts the GUI with Gui.start, changes the rights, then builds or shows
 * the popup or status panel and reads its items. A status panel is set up again after the level
 * changes, before its boxes are read again.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Checkbox;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import sam.authority.AuthorityManager;
import sam.gui.BaseFrame;
import sam.gui.DeviceDisplay;
import sam.gui.HistorianCatDisplay;
import sam.gui.MountRequestDisplay;
import sam.gui.RobotDisplay;
import sam.gui.SliderDisplay;
import sam.gui.popup.ATL452PopUp;
import sam.gui.popup.CatEntryPopUp;
import sam.gui.popup.DevicePopUp;
import sam.gui.popup.HistorianPopUp;
import sam.gui.popup.MountReqEntryPopUp;
import sam.gui.popup.RobotPopUp;
import sam.gui.status.DeviceStatus;
import sam.gui.status.FSStatus;
import sam.gui.status.MediaStatus;
import sam.model.CatalogEntry;
import sam.model.MassStorage;
import sam.model.MountRequestEntry;
import sam.model.SamDevice;
import sam.model.SamManager;

/** The user level and per-device rights enable or disable what checks them. */
public class PermissionsTest {
	/**
	 * Maps each checkbox label found under the panel to whether it is enabled. When two boxes
	 * share a label, the one found later wins, and a label with no box gives null from get.
	 */
	private static Map<String, Boolean> boxes(java.awt.Container panel) {
		Map<String, Boolean> enabled = new HashMap<String, Boolean>();
		for (Checkbox box : Gui.find(panel, Checkbox.class))
			enabled.put(box.getLabel(), box.isEnabled());
		return enabled;
	}

	@Test
	public void deviceRightsDisableTheMenuItemsAndStatesThatCheckThem() {
		BaseFrame frame = Gui.start();
		SamDevice robot = SamManager.getDevice(30);
		// Nine rights for device 30 alone. The assertions below expect this set to leave On and
		// Mount enabled and to disable every other item they list.
		AuthorityManager.setAuthorization(robot, false, true, false, false, false, true, false, false, true);

		RobotDisplay display = Gui.device(frame, RobotDisplay.class, 30);
		RobotPopUp menu = Menus.attach(display, new RobotPopUp(display));
		for (String item : List.of("Full Audit", "Unload", "Import", "Off", "Unavailable", "Down"))
			assertFalse(item, Menus.enabled(menu, item));
		assertTrue(Menus.enabled(menu, "On"));
		SamDevice atl = SamManager.getDevice(40);
		// Device 40 gets every right but the seventh. The door item is expected to be disabled by
		// that, and the assertion message ties it to the export right.
		AuthorityManager.setAuthorization(atl, true, true, true, true, true, true, false, true, true);
		RobotDisplay door = Gui.device(frame, RobotDisplay.class, 40);
		assertFalse("the door needs the export right", Menus.enabled(Menus.attach(door, new ATL452PopUp(door)), "Open Door"));
		// The catalog menu for slot 2 of robot 30 follows robot 30's rights: Label, Move and
		// Export are off and Mount is on.
		CatEntryPopUp entry = Gui.catalogMenu(30, 2);
		for (String item : List.of("Label", "Move", "Export"))
			assertFalse(item, Menus.enabled(entry, item));
		assertTrue(Menus.enabled(entry, "Mount"));

		// The status panel for the same robot shows the rights as checkboxes: Off is disabled and
		// On is enabled.
		DeviceStatus status = new DeviceStatus(robot);
		status.setup();
		assertEquals(Boolean.FALSE, boxes(status).get("Off"));
		assertEquals(Boolean.TRUE, boxes(status).get("On"));
		DeviceDisplay drive = Gui.device(frame, DeviceDisplay.class, 32);
		// Device 32 was given no rights here, so its Off item is expected to stay enabled.
		assertTrue("other devices keep the defaults", Menus.enabled(Menus.attach(drive, new DevicePopUp(drive)), "Off"));

		// This overload takes no device. With the sixth flag false, clearing a mount request is
		// expected to be disabled.
		AuthorityManager.setAuthorization(true, true, true, true, true, false, true, true, true);
		MountRequestDisplay requests = Gui.one(frame, MountRequestDisplay.class);
		MountReqEntryPopUp clear = new MountReqEntryPopUp(requests);
		requests.setPopupMenu(clear);
		// The menu is shown for mount request entry 1 before its item is checked, so the enabled
		// state is read after show.
		clear.show((MountRequestEntry) SamManager.getMountRequestTable().getEntry(1), requests, 5, 5);
		assertFalse(Menus.enabled(clear, "Clear entry"));
	}

	@Test
	public void userLevelDisablesTheStatusFieldsAndRootOnlyItems() {
		BaseFrame frame = Gui.start();
		// At OPERATOR level the media status is expected to disable Damaged and Recycle and keep
		// Read-only. Every file system slider is expected to be off, and so is the historian's
		// Export.
		AuthorityManager.setUserLevel(AuthorityManager.OPERATOR);
		CatalogEntry entry = (CatalogEntry) SamManager.getHistorian().getCatalog().getEntry(0);
		MediaStatus media = new MediaStatus(entry.getMedia());
		media.setup();
		// All three boxes are compared as one map, so a failure shows every value at once.
		assertEquals(Map.of("Damaged", false, "Read-only", true, "Recycle", false),
				Map.of("Damaged", boxes(media).get("Damaged"), "Read-only", boxes(media).get("Read-only"),
						"Recycle", boxes(media).get("Recycle")));
		FSStatus fs = new FSStatus((MassStorage) SamManager.getDevice(10));
		fs.setup();
		for (SliderDisplay slider : Gui.find(fs, SliderDisplay.class))
			assertFalse(slider.isEnabled());
		HistorianCatDisplay historian = Gui.one(frame, HistorianCatDisplay.class);
		// The historian tab is brought forward before the popup is opened on catalog entry 0.
		Gui.showTab(frame, historian);
		HistorianPopUp menu = new HistorianPopUp(historian);
		historian.setPopupMenu(menu);
		menu.show(entry, historian, 5, 5);
		assertFalse("export needs root", Menus.enabled(menu, "Export"));

		// After the level drops to USER, the media panel is set up again and Read-only is expected
		// to be disabled too.
		AuthorityManager.setUserLevel(AuthorityManager.USER);
		media.setup();
		assertFalse(boxes(media).get("Read-only"));
	}
}
