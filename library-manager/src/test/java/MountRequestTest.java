/*
 * Reads the mount request table, with its two entries, and opens the status dialog of the first
 * row. It then checks the popup: a busy request gets no items, and an idle one gets Clear entry,
 * which removes it after a refresh.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.util.List;
import java.util.Vector;

import jclass.bwt.JCMultiColumnList;
import org.junit.Test;

import sam.gui.BaseFrame;
import sam.gui.MountRequestDisplay;
import sam.gui.dialog.MountReqEntryDialog;
import sam.gui.popup.MountReqEntryPopUp;
import sam.model.MountRequestEntry;
import sam.model.SamManager;

/** The mount request table, its status dialog and Clear entry. */
public class MountRequestTest {
	@Test
	public void tableShowsWaitTimesAndClearEntrySkipsBusyRequests() {
		BaseFrame frame = Gui.start();
		MountRequestDisplay display = Gui.one(frame, MountRequestDisplay.class);
		JCMultiColumnList table = Gui.one(display, JCMultiColumnList.class);
		assertEquals(2, table.countItems());
		MountRequestEntry busy = (MountRequestEntry) SamManager.getMountRequestTable().getEntry(0);
		MountRequestEntry idle = (MountRequestEntry) SamManager.getMountRequestTable().getEntry(1);
		// The busy request reads 0:12 both from the entry and in column 3 of row 0, whose columns
		// 0 and 2 hold slot 0 and DLT003.
		assertEquals("0:12", busy.getElapsedTimeString());
		assertEquals(List.of(0, "DLT003", "0:12"), List.of(((Vector<?>) table.getItem(0)).get(0),
				((Vector<?>) table.getItem(0)).get(2), ((Vector<?>) table.getItem(0)).get(3)));

		// A double-click on row 0 opens the modal dialog on its own thread. Its title names slot
		// 0, and Cancel closes it.
		Gui.async(() -> Gui.click(table.getList(), 2, InputEvent.BUTTON1_MASK, 2));
		MountReqEntryDialog dialog = Gui.dialog(MountReqEntryDialog.class);
		assertEquals("Status: slot number 0", dialog.getTitle());
		Gui.press(dialog, false);

		MountReqEntryPopUp menu = new MountReqEntryPopUp(display);
		display.setPopupMenu(menu);
		// show builds the items for the entry given, so the same menu is shown once for each
		// request.
		menu.show(busy, display, 5, 5);
		assertTrue("nothing offered for a busy request", Menus.labels(menu).isEmpty());
		menu.show(idle, display, 5, 5);
		assertEquals(List.of("Clear entry"), Menus.labels(menu));
		menu.handleCommand("Clear entry");
		SamManager.refresh();
		// After Clear entry and a refresh, one row remains and entry 1 is gone.
		assertEquals(1, table.countItems());
		assertEquals(null, SamManager.getMountRequestTable().getEntry(1));
	}
}
