/*
 * Exercises the robot popups: the items each robot offers, a full audit guarded by a yes/no
 * question, unload, import and export through the ATL452 mailbox, the door toggle, and manual
 * import with a typed VSN. Each action goes through handleCommand with the item's label, and the
 * model is read only after SamManager.refresh.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Label;
import java.awt.TextField;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import org.junit.Test;

import sam.gui.BaseFrame;
import sam.gui.RobotDisplay;
import sam.gui.dialog.ManualImportDialog;
import sam.gui.popup.ATL452PopUp;
import sam.gui.popup.RobotPopUp;
import sam.model.CatalogEntry;
import sam.model.Robot;
import sam.model.SamManager;
import sam.model.robot.ATL452Robot;

/** A robot's right-click menu. */
public class RobotTest {
	/**
	 * Returns the catalog entry at a slot index of a robot. The cast fails if the device is not a
	 * Robot.
	 */
	private static CatalogEntry slot(int robot, int slot) {
		return (CatalogEntry) ((Robot) SamManager.getDevice(robot)).getCatalog().getEntry(slot);
	}

	@Test
	public void fullAuditRunsOnlyAfterConfirmationAndUnloadEmptiesTheDrives() throws Exception {
		BaseFrame frame = Gui.start();
		RobotDisplay display = Gui.device(frame, RobotDisplay.class, 30);
		RobotPopUp menu = Menus.attach(display, new RobotPopUp(display));
		assertEquals(List.of("Full Audit", "Unload", "Import", "On", "Off", "Unavailable", "Down"), Menus.labels(menu));

		// The answer is queued before the command that asks the question. The Future then yields
		// the question's text.
		Future<String> question = Gui.answerDialog(false);
		menu.handleCommand("Full Audit");
		assertTrue(question.get().startsWith("A full audit could take a long time"));
		SamManager.refresh();
		// Declining leaves the message text empty, so no audit ran.
		assertEquals("", display.getDevice().getCurrentMessageText());

		question = Gui.answerDialog(true);
		menu.handleCommand("Full Audit");
		question.get();
		SamManager.refresh();
		// Accepting runs the audit, and its completion shows as the robot's message text.
		assertEquals("audit complete", display.getDevice().getCurrentMessageText());

		menu.handleCommand("Unload");
		SamManager.refresh();
		// Unload is expected to leave drive 31 with no media.
		assertNull(SamManager.getDevice(31).getMedia());
	}

	@Test
	public void atl452ImportsFromItsMailboxExportsToItAndOpensItsDoor() {
		BaseFrame frame = Gui.start();
		RobotDisplay display = Gui.device(frame, RobotDisplay.class, 40);
		ATL452PopUp menu = Menus.attach(display, new ATL452PopUp(display));
		// The ATL452 menu puts its door item first.
		assertEquals("Open Door", Menus.labels(menu).get(0));

		menu.handleCommand("Import");
		SamManager.refresh();
		// Import is expected to bring ATL009 into slot 1 and to leave mailbox slot 8 empty.
		assertEquals("ATL009", slot(40, 1).getMedia().getName());
		assertNull(slot(40, 8).getMedia());

		Gui.catalogMenu(40, 0).handleCommand("Export");
		SamManager.refresh();
		assertNull(slot(40, 0).getMedia());
		// Exporting slot 0 moves ATL001 to slot 8, which is the first free mailbox slot.
		assertEquals("into the first free mailbox slot", "ATL001", slot(40, 8).getMedia().getName());

		menu.handleCommand("Open Door");
		assertTrue(((ATL452Robot) display.getDevice()).isDoorOpen());
		// Attaching the menu again rebuilds its labels from the door state, so the first item
		// becomes Close Door.
		Menus.attach(display, menu);
		assertEquals("Close Door", Menus.labels(menu).get(0));
	}

	@Test
	public void importOnANonScsiRobotTakesTheVsnOfTheDrivesMediaType() {
		BaseFrame frame = Gui.start();
		RobotDisplay display = Gui.device(frame, RobotDisplay.class, 60);
		RobotPopUp menu = Menus.attach(display, new RobotPopUp(display));
		// Import runs on another thread because it waits on the manual import dialog, which this
		// thread then finds and fills in.
		Gui.async(() -> menu.handleCommand("Import"));
		ManualImportDialog dialog = Gui.dialog(ManualImportDialog.class);
		List<String> texts = new ArrayList<String>();
		for (Label l : Gui.find(dialog, Label.class))
			texts.add(l.getText());
		// Robot 60 is not SCSI, so the dialog is expected to show lt, the media type of its
		// drives.
		assertTrue(texts.toString(), texts.contains("lt"));
		Gui.one(dialog, TextField.class).setText("new001");
		Gui.press(dialog, true);
		SamManager.refresh();
		// The typed VSN new001 is expected to be stored upper-cased in slot 1.
		assertEquals("NEW001", slot(60, 1).getMedia().getName());
	}

	@Test
	public void menusFollowTheRobotsCapabilities() {
		BaseFrame frame = Gui.start();
		RobotDisplay plain = Gui.device(frame, RobotDisplay.class, 50);
		// Robot 50 offers no audit, unload or mailbox, so only the state items remain. Robot 60
		// adds Import in front of them.
		assertEquals("no audit, unload or mailbox", List.of("On", "Off", "Unavailable", "Down"),
				Menus.labels(Menus.attach(plain, new RobotPopUp(plain))));
		RobotDisplay mailbox = Gui.device(frame, RobotDisplay.class, 60);
		assertEquals(List.of("Import", "On", "Off", "Unavailable", "Down"),
				Menus.labels(Menus.attach(mailbox, new RobotPopUp(mailbox))));
		assertEquals(List.of("Label", "Mount", "Move"), Menus.labels(Gui.catalogMenu(50, 0)));
		// Slot 3 of robot 30 is empty, so its catalog menu is expected to have no items.
		assertTrue("an empty slot offers nothing", Menus.labels(Gui.catalogMenu(30, 3)).isEmpty());
	}
}
