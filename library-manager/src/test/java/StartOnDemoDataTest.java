/*
 * Starts the program on the demo2 data source and checks the main window. The splash must be gone,
 * and there must be one robot plus a robot and a historian catalog. The row counts of the
 * catalogs, the file systems and the mount requests must match that data.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.awt.Label;
import java.awt.Window;
import java.util.List;

import jclass.bwt.JCMultiColumnList;
import org.junit.Test;

import sam.gui.BaseFrame;
import sam.gui.CatalogDisplay;
import sam.gui.FSMgrDisplay;
import sam.gui.HistorianCatDisplay;
import sam.gui.MountRequestDisplay;
import sam.gui.RobotDisplay;

/** The program starts on demo data and shows every part of its main window. */
public class StartOnDemoDataTest {
	@Test
	public void demo2ShowsRobotTabsCatalogsFileSystemsAndMountRequests() {
		BaseFrame frame = Gui.start("-datasource", "demo2");
		assertTrue(frame.isShowing());
		// Any Dialog owned by the frame that is still showing fails the test, since BaseFrame
		// disposes the splash once progress reaches 100.
		for (Window w : frame.getOwnedWindows())
			assertFalse("splash closed", w instanceof Dialog && w.isShowing());

		assertEquals(1, Gui.find(frame, RobotDisplay.class).size());
		List<CatalogDisplay> catalogs = Gui.find(frame, CatalogDisplay.class);
		assertEquals("robot and historian catalogs", 2, catalogs.size());
		// The test does not rely on the order find returns: whichever catalog is not the
		// historian's is taken as the robot's.
		CatalogDisplay robotCatalog = catalogs.get(0) instanceof HistorianCatDisplay ? catalogs.get(1) : catalogs.get(0);
		// demo2 is expected to give 16 robot catalog rows, one historian row, one file system and
		// no mount requests.
		assertEquals(16, Gui.one(robotCatalog, JCMultiColumnList.class).countItems());
		HistorianCatDisplay historian = Gui.one(frame, HistorianCatDisplay.class);
		assertEquals(1, Gui.one(historian, JCMultiColumnList.class).countItems());
		assertEquals(1, Gui.one(Gui.one(frame, FSMgrDisplay.class), JCMultiColumnList.class).countItems());
		assertEquals(0, Gui.one(Gui.one(frame, MountRequestDisplay.class), JCMultiColumnList.class).countItems());
		// Any label whose text starts with a star fails the test, and the failure message shows
		// that text.
		for (Label l : Gui.find(frame, Label.class))
			assertFalse(l.getText(), l.getText().startsWith("*"));
	}
}
