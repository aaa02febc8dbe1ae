/*
 * Calls the model directly, with no clicks, and shows that SamManager.refresh carries the data
 * source's state into the model and the frame's displays, including dropping media the source no
 * longer reports.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import sam.gui.BaseFrame;
import sam.gui.DeviceMediaDisplay;
import sam.model.CatalogEntry;
import sam.model.Media;
import sam.model.Robot;
import sam.model.SamDevice;
import sam.model.SamManager;

/** Each refresh brings the data source's state to the model and the displays. */
public class LiveRefreshTest {
	@Test
	public void refreshFollowsTheDataSourceAndDropsMediaNoLongerReported() {
		BaseFrame frame = Gui.start();
		SamDevice drive = SamManager.getDevice(31);
		Robot robot = (Robot) SamManager.getDevice(30);
		CatalogEntry slot = (CatalogEntry) robot.getCatalog().getEntry(0);
		// Slot 0 is empty while its tape is loaded in drive 31.
		assertFalse(slot.isOccupied());

		// After unload and a refresh, the drive and its display show no media, the message reads
		// unloaded and the tape is back in slot 0.
		drive.unload();
		SamManager.refresh();
		assertNull(drive.getMedia());
		assertEquals("unloaded", drive.getCurrentMessageText());
		assertTrue("back in its slot", slot.isOccupied());
		for (DeviceMediaDisplay d : Gui.find(frame, DeviceMediaDisplay.class))
			if (d.getDevice() == drive)
				assertNull(d.getMedia());

		Media exported = slot.getMedia();
		robot.export(exported);
		// Refresh repeats, at most 200 times, until DLT001 is no longer defined, since a media the
		// source stops reporting is dropped only at garbage collection.
		for (int i = 0; i < 200 && SamManager.isMediaDefined("DLT001", exported.getType()); i++)
			SamManager.refresh();
		assertNull(slot.getMedia());
		assertFalse("dropped at garbage collection", SamManager.isMediaDefined("DLT001", exported.getType()));
	}
}
