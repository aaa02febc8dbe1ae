/*
 * Checks ResourceManager against a test resource file. A per-id lookup uses the id alone, while a
 * type lookup falls back to the star entry when the type has none. When the file is missing, an
 * error goes to System.err and the type lookups give null.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import sam.resource.ResourceManager;

/** The resource file's lookups, and the defaults when it is missing. */
public class ResourceFileTest {
	@Test
	public void looksUpByIdThenTypeThenStar() {
		// The file is set before loadResources, which reads it.
		ResourceManager.setResourceFile("library-manager/src/test/resources/test.rsc");
		ResourceManager.loadResources();

		assertEquals("Left library", ResourceManager.getDeviceName(30));
		assertEquals("left.gif", ResourceManager.getDeviceIcon(30));
		assertEquals("leftbox.gif", ResourceManager.getMailIcon(30));
		// getDeviceIcon looks at the id alone. Device 31 has no entry, so it gets null, with no
		// fallback to a type icon.
		assertNull(ResourceManager.getDeviceIcon(31));
		assertEquals("dlt.gif", ResourceManager.getDeviceTypeIcon("lt"));
		// Type mo has no entry, so the star entry's any.gif is expected.
		assertEquals("any.gif", ResourceManager.getDeviceTypeIcon("mo"));
		assertEquals("anybox.gif", ResourceManager.getMailTypeIcon("ad"));
		assertEquals("dltmedia.gif", ResourceManager.getMediaIcon("lt"));
		assertArrayEquals(new String[] {"Slot", "VSN"}, ResourceManager.getCatalogHeaders(30));
		assertArrayEquals(new String[] {"Slot", "% Full", "VSN"}, ResourceManager.getCatalogTypeHeaders("lt"));
		assertArrayEquals(new String[] {"Slot", "Wait Time"}, ResourceManager.getMountRequestHeaders());
		// Index 4 of the sizings for screen 1 is expected to be 11.
		assertEquals(Integer.valueOf(11), ResourceManager.getScreenSizings(1)[4]);
	}

	@Test
	public void missingFileIsReportedAndDefaultsStay() {
		// The locale is set before loading because the assertion below matches an English message.
		ResourceManager.setLocale("en");
		ResourceManager.setResourceFile("no-such.rsc");
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		PrintStream old = System.err;
		// System.err is swapped with autoflush on and restored in finally, so a failing load never
		// leaves the capture in place.
		System.setErr(new PrintStream(err, true));
		try {
			ResourceManager.loadResources();
		} finally {
			System.setErr(old);
		}
		assertTrue(err.toString(), err.toString().startsWith("Can not find resources file: "));
		// After the failed load, both type lookups are expected to give null, whatever an earlier
		// test loaded.
		assertNull(ResourceManager.getDeviceTypeIcon("lt"));
		assertNull(ResourceManager.getCatalogTypeHeaders("lt"));
	}
}
