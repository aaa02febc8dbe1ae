/*
 * Drives a robot's catalog through the running window, as a user would. Each test starts or reuses
 * the one frame with Gui.start, then clicks, presses dialog buttons or picks popup commands. It
 * calls SamManager.refresh before reading the model, so the data source's new state is seen. Modal
 * dialogs are opened on a thread of their own with Gui.async. When an OK should raise a message,
 * Gui.answerDialog is armed before the press so the message text can be read afterwards.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Checkbox;
import java.awt.TextField;
import java.awt.event.InputEvent;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Future;

import jclass.bwt.JCComponent;
import jclass.bwt.JCMultiColumnList;
import jclass.bwt.JCMultiColumnListComponent;
import org.junit.Test;

import sam.gui.BaseFrame;
import sam.gui.CatalogDisplay;
import sam.gui.dialog.CatEntryDialog;
import sam.gui.dialog.LabelDialog;
import sam.gui.dialog.MoveDialog;
import sam.gui.popup.CatEntryPopUp;
import sam.model.CatalogEntry;
import sam.model.Robot;
import sam.model.SamManager;

/** A robot's catalog table, its slot status dialog and its right-click menu. */
public class CatalogTest {
	/**
	 * Finds the device by equipment id and casts it to Robot, so the id must name a robot or the
	 * cast fails.
	 */
	private static CatalogEntry slot(int robot, int slot) {
		return (CatalogEntry) ((Robot) SamManager.getDevice(robot)).getCatalog().getEntry(slot);
	}

	/**
	 * Returns the message that refused the dialog's OK, after checking that the dialog stayed
	 * open.
	 */
	private static String refusal(TextField field, String text, LabelDialog dialog) throws Exception {
		field.setText(text);
		// The watcher must run before the press: close runs inside invokeAndWait and does not
		// return while the message dialog shows, so a watcher started afterwards would never be
		// reached.
		Future<String> error = Gui.answerDialog(true);
		assertFalse(Gui.press(dialog, true));
		return error.get();
	}

	@Test
	public void sortedByTheFirstColumnAndResortedByClickingItsTitle() {
		BaseFrame frame = Gui.start();
		// Robot 30's catalog display holds exactly one multi-column list, otherwise Gui.one fails.
		JCMultiColumnList table = Gui.one(Gui.catalog(frame, 30), JCMultiColumnList.class);
		// At start the first column ascends, so rows 0 to 4 hold 0 to 4.
		for (int i = 0; i < 5; i++)
			assertEquals(i, ((Vector<?>) table.getItem(i)).get(0));
		// Clicks every JClass component in the table except the list body, which reaches the
		// column titles at y 5. After this, row 0 holds 4 and row 4 holds 0, so the order is
		// reversed.
		for (JCComponent c : Gui.find(table, JCComponent.class))
			if (!(c instanceof JCMultiColumnListComponent))
				Gui.click(c, 5, InputEvent.BUTTON1_MASK, 1);
		for (int i = 0; i < 5; i++)
			assertEquals(4 - i, ((Vector<?>) table.getItem(i)).get(0));
	}

	@Test
	public void slotStatusDialogChangesTheMediaFlags() {
		BaseFrame frame = Gui.start();
		JCMultiColumnListComponent list = Gui.one(Gui.catalog(frame, 50), JCMultiColumnList.class).getList();
		// A double-click at y 2 hits the first row and opens a modal CatEntryDialog, which blocks
		// its caller. It therefore runs on its own thread while Gui.dialog polls for the window.
		Gui.async(() -> Gui.click(list, 2, InputEvent.BUTTON1_MASK, 2));
		CatEntryDialog dialog = Gui.dialog(CatEntryDialog.class);
		// Only the four media flags may be edited; every other checkbox must come up disabled, and
		// its label names it in the failure message.
		for (Checkbox box : Gui.find(dialog, Checkbox.class))
			if (List.of("Damaged", "Read-only", "Recycle", "Unavailable").contains(box.getLabel())) {
				assertTrue(box.getLabel(), box.isEnabled());
				box.setState(true);
			} else
				assertFalse(box.getLabel(), box.isEnabled());
		// OK writes the flags to the data source, and refresh reads them back into entry 0 before
		// the checks.
		Gui.press(dialog, true);
		SamManager.refresh();
		CatalogEntry entry = slot(50, 0);
		assertTrue(entry.getMedia().isMarkedDamaged());
		assertTrue(entry.getMedia().isReadOnly());
		assertTrue(entry.getMedia().isMarkedRecycle());
		assertTrue(entry.isUnavailable());
	}

	@Test
	public void labelRefusesAnEmptyOrUsedVsnAndALabeledMediaWithoutRelabel() throws Exception {
		// Slot 4 of robot 30 offers all five commands, in this order.
		CatEntryPopUp menu = Gui.catalogMenu(30, 4);
		assertEquals(List.of("Label", "Audit", "Mount", "Move", "Export"), Menus.labels(menu));
		Gui.async(() -> menu.handleCommand("Label"));
		LabelDialog dialog = Gui.dialog(LabelDialog.class);
		TextField vsn = Gui.find(dialog, TextField.class).get(0);
		// An empty name gets exactly this message. dlt002 is refused as a label already in use.
		assertEquals("You must specify a VSN name.", refusal(vsn, "", dialog));
		assertTrue(refusal(vsn, "dlt002", dialog).startsWith("This label is already in use."));
		// A free name lets the dialog close, and the stored name comes back upper-cased: new002
		// becomes NEW002.
		vsn.setText("new002");
		assertTrue(Gui.press(dialog, true));
		SamManager.refresh();
		assertEquals("NEW002", slot(30, 4).getMedia().getName());

		// Slot 0 of robot 60 holds media that is already labeled, so the same dialog refuses
		// without Relabel checked. Cancel then closes it, so no dialog stays open for later tests.
		CatEntryPopUp labeled = Gui.catalogMenu(60, 0);
		Gui.async(() -> labeled.handleCommand("Label"));
		dialog = Gui.dialog(LabelDialog.class);
		assertTrue(refusal(Gui.find(dialog, TextField.class).get(0), "new003", dialog).startsWith("Media is already labeled."));
		Gui.press(dialog, false);
	}

	@Test
	public void moveRefusesASlotInUseAndMovesToAFreeOne() throws Exception {
		CatEntryPopUp menu = Gui.catalogMenu(40, 0);
		Gui.async(() -> menu.handleCommand("Move"));
		MoveDialog dialog = Gui.dialog(MoveDialog.class);
		TextField to = Gui.find(dialog, TextField.class).get(0);
		// Slot 290 is occupied and is refused with a message. Slot 291 is free, and after the move
		// catalog entry 0 is empty while entry 9 holds ATL001.
		to.setText("290");
		Future<String> error = Gui.answerDialog(true);
		assertFalse(Gui.press(dialog, true));
		assertEquals("Destination slot is currently in use.", error.get());
		to.setText("291");
		assertTrue(Gui.press(dialog, true));
		SamManager.refresh();
		assertNull(slot(40, 0).getMedia());
		assertEquals("ATL001", slot(40, 9).getMedia().getName());
	}

	@Test
	public void auditMountAndExportActOnTheSlot() {
		// Audit and Mount open no dialog, so they run on the test thread, and one refresh shows
		// both: robot 30 reports the audit and drive 32 holds DLT003 from slot 2.
		Gui.catalogMenu(30, 1).handleCommand("Audit");
		Gui.catalogMenu(30, 2).handleCommand("Mount");
		SamManager.refresh();
		assertEquals("audit of 101 complete", SamManager.getDevice(30).getCurrentMessageText());
		assertEquals("DLT003", SamManager.getDevice(32).getMedia().getName());
		// Export of slot 1 leaves that catalog entry empty after the next refresh.
		Gui.catalogMenu(30, 1).handleCommand("Export");
		SamManager.refresh();
		assertNull(slot(30, 1).getMedia());
	}
}
