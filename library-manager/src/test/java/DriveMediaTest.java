/*
 * Covers each drive's media display: its icon, name and meter, its status dialog, and the Label
 * and Export commands of its popup. drive finds a display by equipment id. relabel runs the whole
 * Label dialog, including the question it raises. statusTitle opens the status dialog and cancels
 * it to read its title. Every command is followed by a refresh, so displays and menus pick up the
 * drive's present media.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.InputEvent;
import java.util.List;
import java.util.concurrent.Future;

import jclass.bwt.JCProgressMeter;
import org.junit.Test;

import sam.gui.BaseFrame;
import sam.gui.DeviceDisplay;
import sam.gui.DeviceMediaDisplay;
import sam.gui.dialog.LabelDialog;
import sam.gui.dialog.MediaDialog;
import sam.gui.popup.DeviceMediaPopUp;
import sam.gui.popup.DevicePopUp;
import sam.model.CatalogEntry;
import sam.model.Robot;
import sam.model.SamManager;

/** The media of each drive, its status dialog and its right-click menu. */
public class DriveMediaTest {
	/**
	 * Searches the whole frame, across every tab, and fails the test when no display has this id.
	 */
	private static DeviceMediaDisplay drive(Component root, int eq) {
		for (DeviceMediaDisplay d : Gui.find(root, DeviceMediaDisplay.class))
			if (d.getDevice().getEqId() == eq)
				return d;
		throw new AssertionError("no drive " + eq);
	}

	@Test
	public void driveShowsItsMediaOrNothing() {
		BaseFrame frame = Gui.start();
		DeviceMediaDisplay loaded = drive(frame, 31);
		// Drive 31 shows the tape icon, the name DLT001 and a visible meter; empty drive 41 hides
		// its meter.
		assertEquals("tape_media.gif", loaded.getIcon().getIconFilename());
		assertEquals("DLT001", Gui.one(loaded, Label.class).getText());
		assertTrue(Gui.one(loaded, JCProgressMeter.class).isVisible());
		assertFalse("an empty drive shows nothing", Gui.one(drive(frame, 41), JCProgressMeter.class).isVisible());

		assertEquals("Status: DLT001", statusTitle(loaded));
	}

	@Test
	public void labelRelabelsTheMediaInADriveAndExportLeavesThroughTheMailbox() throws Exception {
		BaseFrame frame = Gui.start();
		// Drive 70 belongs to no robot, so its menu lists only Label. Its relabeled name stays as
		// typed, od0002, while robot drive 51 stores NEW051.
		DeviceMediaDisplay optical = drive(frame, 70);
		DeviceMediaPopUp menu = Menus.attach(optical, new DeviceMediaPopUp(optical));
		assertEquals("a drive in no robot has no mailbox", List.of("Label"), Menus.labels(menu));
		assertTrue(relabel(optical, "od0002").startsWith("You are requesting to relabel this media."));
		assertEquals("od0002", SamManager.getDevice(70).getMedia().getName());

		DeviceMediaDisplay tape = drive(frame, 31);
		DeviceMediaPopUp tapeMenu = Menus.attach(tape, new DeviceMediaPopUp(tape));
		assertEquals(List.of("Label", "Export"), Menus.labels(tapeMenu));
		// Exporting from a robot's drive empties the drive and also catalog entry 0 of robot 30.
		tapeMenu.handleCommand("Export");
		SamManager.refresh();
		assertNull(tape.getMedia());
		assertNull("gone from the catalog", ((CatalogEntry) ((Robot) SamManager.getDevice(30)).getCatalog().getEntry(0)).getMedia());
	}

	@Test
	public void aRobotsDriveLabelsItsOwnMediaWhenNoSlotHoldsIt() throws Exception {
		// Drive 51's media is in no slot of robot 50, so relabeling changes the drive's media and
		// leaves slot 0's LMF001 as it was.
		relabel(drive(Gui.start(), 51), "new051");
		assertEquals("NEW051", SamManager.getDevice(51).getMedia().getName());
		assertEquals("not the first slot's", "LMF001", ((CatalogEntry) ((Robot) SamManager.getDevice(50)).getCatalog().getEntry(0)).getMedia().getName());
	}

	@Test
	public void menuAndStatusDialogFollowTheDrivesNewMedia() {
		BaseFrame frame = Gui.start();
		DeviceMediaDisplay drive = drive(frame, 32);
		// Mounting slot 2 loads DLT003 into drive 32, and the status title follows. The menu is
		// built while DLT003 is loaded.
		Gui.catalogMenu(30, 2).handleCommand("Mount");
		SamManager.refresh();
		assertEquals("Status: DLT003", statusTitle(drive));
		DeviceMediaPopUp menu = Menus.attach(drive, new DeviceMediaPopUp(drive));

		// After an unload, slot 1 (DLT002) is mounted. Reattaching the same menu rebuilds it, so
		// Export acts on DLT002: entry 1 ends empty while entry 2 holds DLT003 again.
		new DevicePopUp(Gui.device(frame, DeviceDisplay.class, 32)).handleCommand("Unload");
		SamManager.refresh();
		Gui.catalogMenu(30, 1).handleCommand("Mount");
		SamManager.refresh();
		assertEquals("Status: DLT002", statusTitle(drive));
		Menus.attach(drive, menu).handleCommand("Export");
		SamManager.refresh();
		Robot robot = (Robot) SamManager.getDevice(30);
		assertNull(((CatalogEntry) robot.getCatalog().getEntry(1)).getMedia());
		assertEquals("DLT003", ((CatalogEntry) robot.getCatalog().getEntry(2)).getMedia().getName());
	}

	/** Labels the drive's media from its menu with Relabel checked, answering the question it asks. */
	private static String relabel(DeviceMediaDisplay drive, String vsn) throws Exception {
		// A new menu each call, so Label acts on the media loaded now.
		DeviceMediaPopUp menu = Menus.attach(drive, new DeviceMediaPopUp(drive));
		Gui.async(() -> menu.handleCommand("Label"));
		LabelDialog dialog = Gui.dialog(LabelDialog.class);
		Gui.one(dialog, TextField.class).setText(vsn);
		// Relabel is checked because the media is already labeled. OK then asks a question, which
		// the watcher answers with OK.
		for (Checkbox box : Gui.find(dialog, Checkbox.class))
			if (box.getLabel().equals("Relabel"))
				box.setState(true);
		// Armed before the press, because close does not return to the event thread until the
		// question is answered.
		Future<String> question = Gui.answerDialog(true);
		assertTrue(Gui.press(dialog, true));
		String asked = question.get();
		SamManager.refresh();
		return asked;
	}

	private static String statusTitle(DeviceMediaDisplay drive) {
		// A double-click on the icon opens the modal MediaDialog on its own thread. Cancel closes
		// it after the title is read, so it does not linger.
		Gui.async(() -> Gui.click(drive.getIcon(), 5, InputEvent.BUTTON1_MASK, 2));
		MediaDialog dialog = Gui.dialog(MediaDialog.class);
		String title = dialog.getTitle();
		Gui.press(dialog, false);
		return title;
	}
}
