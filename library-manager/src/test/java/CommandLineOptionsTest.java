/*
 * Checks the start-up arguments. One test passes them to the in-process start and reads the frame
 * and the model. The other launches a separate JVM so that the program's exit status can be seen.
 * Gui.start starts the program only once per JVM, so the options in the first test apply only if
 * no earlier test started the frame.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Toolkit;
import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import sam.gui.BaseFrame;
import sam.gui.GUIManager;
import sam.model.SamManager;
import sam.resource.ResourceManager;

/** The command-line options. */
public class CommandLineOptionsTest {
	@Test
	public void geometryScreensizeAndLocaleShapeTheWindow() {
		// 640x480-10+20 gives the size, an x measured 10 pixels in from the screen's right edge,
		// and y 20. Screensize 0 gives a 10-point normal font, and locale xx gives a translated
		// title but still falls back for other keys.
		BaseFrame frame = Gui.start("-datasource", "demo1", "-geometry", "640x480-10+20",
				"-screensize", "0", "-locale", "xx");
		assertEquals(640, frame.getWidth());
		assertEquals(480, frame.getHeight());
		assertEquals(Toolkit.getDefaultToolkit().getScreenSize().width - 10, frame.getX());
		assertEquals(20, frame.getY());
		assertEquals(0, GUIManager.getScreenType());
		assertEquals(10, GUIManager.getFontPointSize(GUIManager.NORM_FONT));
		assertEquals("Bibliotheksverwalter", frame.getTitle());
		assertEquals("falls back to the base bundle", "Robots", ResourceManager.getString("Robots"));
		assertEquals("demo1's tapes hold ten of its GIG", 10L * 1024768000, SamManager.getDevice(32).getMedia().getCapacity());
	}

	@Test
	public void unknownDataSourceExitsWithStatusOne() throws Exception {
		// Runs the same java binary on the test's class path. Errors are merged into the output,
		// so the message is read from one stream.
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), "LibraryManager", "-datasource", "nosuch")
				.redirectErrorStream(true).start();
		// All output is read before waitFor, so the child cannot stall on a full pipe.
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(1, p.waitFor());
		assertTrue(out, out.contains("Unable to load: sam.model.datasource.nosuch"));
	}
}
