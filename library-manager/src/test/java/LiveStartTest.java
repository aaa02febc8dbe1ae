/*
 * Checks the window built from the default data source, LiveData: four robots plus the historian
 * catalog, the media in drives 31 and 70, one file system and two mount requests. A second JVM,
 * started without the native library, must exit with status 1.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Panel;
import java.awt.ScrollPane;
import java.io.File;
import java.nio.charset.StandardCharsets;

import jclass.bwt.JCMultiColumnList;
import org.junit.Test;

import sam.gui.BaseFrame;
import sam.gui.CatalogDisplay;
import sam.gui.DeviceMediaDisplay;
import sam.gui.FSMgrDisplay;
import sam.gui.MountRequestDisplay;
import sam.gui.RobotDisplay;

/** The default data source, LiveData, on the live interface stand-in. */
public class LiveStartTest {
	@Test
	public void liveStartShowsTheSampleLibrary() {
		BaseFrame frame = Gui.start();
		// Five catalog displays against four robot displays: the fifth is the historian's.
		assertEquals(4, Gui.find(frame, RobotDisplay.class).size());
		assertEquals("four robots and the historian", 5, Gui.find(frame, CatalogDisplay.class).size());
		for (DeviceMediaDisplay d : Gui.find(frame, DeviceMediaDisplay.class))
			if (d.getDevice().getEqId() == 31)
				assertEquals("DLT001", d.getMedia().getName());
			else if (d.getDevice().getEqId() == 70)
				assertEquals("OD0001", d.getMedia().getName());
		assertEquals(1, Gui.one(Gui.one(frame, FSMgrDisplay.class), JCMultiColumnList.class).countItems());
		assertEquals(2, Gui.one(Gui.one(frame, MountRequestDisplay.class), JCMultiColumnList.class).countItems());
		// DeviceTabPanel is matched by its simple name, as the test does not import it. Only a tab
		// whose first child is a ScrollPane is checked, for a non-zero preferred width.
		for (Panel tab : Gui.find(frame, Panel.class))
			if (tab.getClass().getSimpleName().equals("DeviceTabPanel") && tab.getComponent(0) instanceof ScrollPane)
				assertTrue("the all drives tab, with two manual mount drives, has a size", tab.getPreferredSize().width > 0);
	}

	@Test
	public void withoutTheNativeLibraryTheProgramExitsWithStatusOne() throws Exception {
		// java.library.path names a directory that does not exist, so the native library cannot
		// load; the output must say so and the exit status must be 1.
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-Djava.library.path=/nonexistent", "-cp", System.getProperty("java.class.path"), "LibraryManager")
				.redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(1, p.waitFor());
		assertTrue(out, out.contains("Could not find native live interface library"));
	}
}
