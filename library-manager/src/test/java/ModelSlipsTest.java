/*
 * Builds model objects directly, using no window and touching only SamManager's media registry.
 * The tests pin rules the displays rest on: the default media type follows the device type, a
 * media-only change notifies observers, update records the unformatted flag, media of other types
 * are kept, and an old request's wait time stays positive.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Observable;
import java.util.Observer;

import org.junit.Test;

import sam.model.Media;
import sam.model.MountRequestEntry;
import sam.model.OpticalDrive;
import sam.model.Robot;
import sam.model.SamDevice;
import sam.model.SamManager;
import sam.model.TapeDrive;
import sam.model.TapeMedia;

/** Model rules that the displays rest on, where a slip gave wrong results. */
public class ModelSlipsTest {
	/**
	 * A tape drive of the given device type; the other constructor arguments are fixed for every
	 * test.
	 */
	private static TapeDrive tape(int type) {
		return new TapeDrive("/dev/rmt/0", "rb30", 31, 30, type, 1, 16384, "V", "P", "/dev/rmt/0", 16384, 2048, 10, 16384);
	}

	/**
	 * Reports a fixed state with the given media, so two calls with different media differ in
	 * nothing else.
	 */
	private static void report(TapeDrive drive, TapeMedia media) {
		drive.update(false, false, false, false, false, false, false, false, false, false, false, true, true,
				false, false, false, false, false, false, false, false, 0, 0, 0, 1, 0, "idle", "", media,
				false, false, false);
	}

	@Test
	public void defaultMediaTypeFollowsTheDeviceType() {
		// The drive's device type decides its default media; a robot takes the default from its
		// first drive that is on, here type 516.
		assertEquals(SamDevice.TAPE_DLT, tape(516).getDefaultMediaType());
		assertEquals(SamDevice.TAPE_LTO, tape(SamDevice.TAPE_LTO).getDefaultMediaType());
		assertEquals(SamDevice.DISK_525, new OpticalDrive("/dev/od", "od5", 5, 5, 1283, 1, 16384, "V", "P").getDefaultMediaType());
		Robot robot = new Robot("/dev/rb", "rb30", 30, 30, 6351, 1, 16384, "V", "P");
		robot.addDevice(tape(516));
		assertEquals("from the robot's first drive that is on", SamDevice.TAPE_DLT, robot.getDefaultMediaType());
	}

	@Test
	public void aDriveWhoseOnlyChangeIsItsMediaShowsItAndNotifies() {
		TapeDrive drive = tape(516);
		// The first report, with no media, comes before the observer is added, so only the second
		// report is counted.
		report(drive, null);
		int[] notices = new int[1];
		drive.addObserver(new Observer() {
			public void update(Observable o, Object arg) {
				notices[0]++;
			}
		});
		TapeMedia media = new TapeMedia("DLT001", "DLT001", SamDevice.TAPE_DLT);
		report(drive, media);
		assertSame(media, drive.getMedia());
		// The media is the very object reported, and the change gives exactly one notice.
		assertEquals(1, notices[0]);
	}

	@Test
	public void mediaUpdateRecordsUnformatted() {
		TapeMedia media = new TapeMedia("DLT001", "DLT001", SamDevice.TAPE_DLT);
		// The true passed to update for unformatted must show in isUnformatted.
		media.update("DLT001", true, false, false, true, false, false, false, true, false, 1, 100, 50, 16384, 0, 0, 0);
		assertTrue(media.isUnformatted());
	}

	@Test
	public void aMediaOfNeitherTapeNorOpticalTypeIsStillKept() {
		// SET_DISK is neither tape nor optical; a second getMedia with the same name and type must
		// return the same object, and the name counts as defined.
		Media media = SamManager.getMedia("SET001", "", SamDevice.SET_DISK, 0, 0, false);
		assertSame(media, SamManager.getMedia("SET001", "", SamDevice.SET_DISK, 0, 0, false));
		assertTrue(SamManager.isMediaDefined("SET001", SamDevice.SET_DISK));
	}

	@Test
	public void waitTimeOfAnOldRequestStaysPositive() {
		// Thirty days is 2,592,000,000 ms, above Integer.MAX_VALUE (2,147,483,647). The elapsed
		// time must still come out as 2,592,000 seconds, within 5, and read "30 days".
		long thirtyDays = 30L * 24 * 3600 * 1000;
		MountRequestEntry entry = new MountRequestEntry(null, 0, "u", 1, System.currentTimeMillis() - thirtyDays, 1f);
		assertEquals(thirtyDays / 1000, entry.getElapsedSeconds(), 5);
		assertEquals("30 days", entry.getElapsedTimeString());
	}
}
