package sam.model.datasource;

import sam.model.DataSource;
import sam.model.Ea;
import sam.model.MassStorage;
import sam.model.Media;
import sam.model.OpticalDrive;
import sam.model.Robot;
import sam.model.SamDevice;
import sam.model.TapeDrive;
import sam.resource.ResourceManager;

/** A <code>LiveData</code> object provides on-the-fly information for
 * a <code>SamModel</code> about a running <code>sam-fsd</code> on the same
 * computer as the <code>SamQFS Analytics</code>.
 */
public class LiveData extends DataSource {

	/**Constant used to indicate that no slot is being operated on during an export.*/
	private static final int NO_SLOT = -1;
		
	/**Initialize raw data stuctures.*/
	public boolean setup() {
	// The library has to load before liveSetup can run, and a failure in either step is printed to
	// stderr and returns false, so the caller gets one result for both cases.
	try {
			System.loadLibrary("liveData");
			if (!liveSetup()) {
				System.err.println(ResourceManager.getString(
					"Native live initialization failed")); //NO18n
				return false;
				}
			return true;
		} catch (UnsatisfiedLinkError ex) {
			System.err.println(ResourceManager.getString(
				"Could not find native live interface library")+": "+ex); //NO18n
			return false;
			}
	}

	/** Updates all the metrics. */
	@SuppressWarnings("static-access") //NO18N
	public void update() {
		liveUpdate();
	}
		
	/** Initializes the raw data maps and such */
	private native boolean liveSetup();
	
	/** Updates the <code>raw</code> data strucutures. */
	private native void liveUpdate();

	/**Exports all the media in the specified piece of hardware. */
	private native int liveExport(int eq_num, String path, int slot);
	
	/** Imports all the media from the slots */
	private native int liveImport(int eq_num, String external_label, String mtype, boolean vsn_as_barcode);
	
	/** Moves the media from one slot to another. */
	private native int liveMove(int eq_num, int source, int dest);

	/** Labels a magneto optical disk. */
	private native int liveOpticalLabel(int eq_num, String side1, String side2, int slot, int capacity, String mtype, boolean vsn_as_barcode);

	/** Labels a tape. */
	private native int liveTapeLabel(int eq_num, String vsn, String mtype, int slot, int capacity, int blocksize, boolean vsn_as_barcode);

	/** Sets the device to a off, idle, or on. */
	private native int liveSetState(int eq_num, int state);
		
	/** Unloads a media from the device. */
	private native int liveUnloadDevice(int eq_num);
	
	/** Loads a media into a device */
	private native int liveLoadDevice(int eq_num, String path, int slot, int side);
	
	/** Cancels a request. */
	private native int liveClearRequest(int request_id);

	/** Audits a robot. */
	private native int liveAudit(int eq_num, int slot);

	/** Sets the slot thresholds of a file system. */
	private native int liveSetFSThreshold(int eq_num, int high, int low);
	
	/** Sets the readahead value of a file system. */
	private native int liveSetFSReadahead(int eq_num, int ra);
	
	/** Sets the writebehind value of a file system. */
	private native int liveSetFSWritebehind(int eq_num, int wr);
			
	/** Sets a piece of media as having bad block damage. */
	private native int liveSetMediaDamage(String vsn, String mtype, boolean barcode);
		
	/** Sets a piece of media as read only. */
	private native int liveSetMediaReadOnly(String vsn, String mtype, boolean barcode);
		
	/** Sets a piece of media for recycling. */
	private native int liveSetMediaRecycle(String vsn, String mtype, boolean barcode);
		
	/** Sets a piece of media as unavailable. */
	private native int liveSetMediaUnavailable(String vsn, String mtype, boolean barcode);

	/** Gets a string that may need to be null. */
	private String getTrueString(String value) {
		// Null and empty strings both become null, so the native calls always get null for a
		// missing name or type.
		return (value == null || value.length() == 0) ?
			null : value;
	}

	/**Exports a media though a drive. */
	public int exportMedia(SamDevice device, Media media) {
		// Export by name: the slot is NO_SLOT, so the media name alone selects what is exported.
		return liveExport(device.getEqId(), getTrueString(media.getName()), NO_SLOT);
	}

	/** Exports all the media in a slot. */
	public int exportSlot(Robot robot, Ea ea) {
		// Export by slot: the name is null and the element address of the Ea picks the slot.
		return liveExport(robot.getEqId(), null, ea.getElementAddress());
	}

	/** Imports all the media from the slots */
	public int importMedia(Robot robot, boolean use_slot) {
		// No media is given, so the name and type go to the native call as null.
		return liveImport(robot.getEqId(), null, null, use_slot);
	}

	/** Imports a media from the libraries mailbox */
	public int importMedia(Robot robot, Media media, boolean use_slot) {
		return liveImport(robot.getEqId(),
			getTrueString(media.getName()),
			getTrueString(media.getTypeString()),
			use_slot);
	}
	
	/** Moves the media from one slot to another. */
	public int moveMedia(Robot robot, Ea source, Ea destination) {
		return liveMove(robot.getEqId(),
			source.getElementAddress(), destination.getElementAddress());		
	}

	/** Labels a magneto optical disk. */
	public int labelMedia(Robot robot, Media media, Ea ea, String external_label, String fs_label, boolean use_slot) {
		return liveOpticalLabel(robot.getEqId(), external_label,
			getTrueString(media.getName()), ea.getElementAddress(),
			ea.getModifier(), fs_label, use_slot);
	}

	/** Relabel a magneto optical disk on a drive. */
	public int labelMedia(OpticalDrive optical, Media old_media, String external_label, String fs_label, boolean use_slot) {
		// A drive has no slot, so NO_SLOT and 0 take the place of the element address and modifier
		// that the robot variant reads from the Ea.
		return liveOpticalLabel(optical.getEqId(), external_label,
			getTrueString(old_media.getName()), NO_SLOT,
			0, fs_label, use_slot);
	}

	/** Labels a tape on a robot. */
	public int labelMedia(Robot robot, Media media, Ea ea, String external_label, int blocksize, boolean use_slot) {
		return liveTapeLabel(robot.getEqId(), external_label,
			getTrueString(media.getName()), ea.getElementAddress(), 
			ea.getModifier(), blocksize, use_slot);
	}

	/** Relabel a tape on a device. */
	public int labelMedia(TapeDrive tape, Media old_media, String external_label, int blocksize, boolean use_slot) {
		// As with the optical drive, NO_SLOT and 0 replace the slot and modifier because the label
		// is written through a drive.
		return liveTapeLabel(tape.getEqId(), external_label,
			getTrueString(old_media.getName()), NO_SLOT, 
			0, blocksize, use_slot);
	}

	/** Sets a device's state. */
	public int setDeviceState(SamDevice device, int state) {
		return liveSetState(device.getEqId(), state);
	}
	
	/** Unloads a media from the device. */
	public int unloadDevice(SamDevice device) {
		return liveUnloadDevice(device.getEqId());
	}

	/** Loads a media in a slot into a device. */
	public int loadSlot(Robot robot, Ea ea) {
		// Load by slot: the name is null, and the Ea's element address and modifier go in as slot
		// and side.
		return liveLoadDevice(robot.getEqId(), null,
			ea.getElementAddress(), ea.getModifier());
	}

	/** Loads a media identified by name into a device. */
	public int loadDevice(SamDevice device, Media media) {
		// Load by name: the slot is NO_SLOT and the side is 0, so the name alone selects the
		// media.
		return liveLoadDevice(device.getEqId(),
			getTrueString(media.getName()), NO_SLOT, 0);
	}

	/** Cancels a request. */
	public int clearRequest(int request_id) {
		return liveClearRequest(request_id);
	}

	/** Audits a robot. */
	public int auditRobot(Robot robot) {
		// NO_SLOT is passed as the slot so the whole robot is audited rather than a single slot.
		return liveAudit(robot.getEqId(), NO_SLOT);
	}

	/** Audits a slot in a robot. */
	public int auditSlot(Robot robot, Ea ea) {
		return liveAudit(robot.getEqId(), ea.getElementAddress());
	}
			
	/** Sets the slot threshold levels on a filesystem. */
	public int setFSThreshold(MassStorage mass, int low, int high) {
		return liveSetFSThreshold(mass.getEqId(), high, low);
	}

	/** Sets the readahead value on a file system. */
	public int setReadahead(MassStorage mass, int ra) {
		return liveSetFSReadahead(mass.getEqId(), ra);
	}

	/** Sets the writebehind value on a file system. */
	public int setWritebehind(MassStorage mass, int wr) {
		return liveSetFSWritebehind(mass.getEqId(), wr);
	}

	/** Sets a piece of media as unavailable. */
	public int setUnavailable(Media media, boolean unavailable) {
		// These media setters do not pass through getTrueString, so an empty name or type reaches
		// the native call as an empty string, not as null.
		return liveSetMediaUnavailable(media.getName(),
			media.getTypeString(), unavailable);
	}
			
	/** Sets a media as damaged. */
	public int setDamaged(Media media, boolean damaged) {
		return liveSetMediaDamage(media.getName(),
			media.getTypeString(), damaged);
	}		
		
	/** Sets a media as readonly, or readwrite. */
	public int setReadOnly(Media media, boolean readonly) {
		return liveSetMediaReadOnly(media.getName(),
			media.getTypeString(), readonly);
	}

	/** Sets a recycle status on a media. */
	public int setRecycle(Media media, boolean recycling) {
		return liveSetMediaRecycle(media.getName(),
			media.getTypeString(), recycling);
	}

	/** Creates a <code>LiveData</code> <code>DataSource</code>. */
	public LiveData() {
		// garbageCollectionInterval is kept at 60 times updateInterval, which gives 1 * 60 = 60
		// here.
		updateInterval = 1;
		garbageCollectionInterval = updateInterval * 60;
		}	
}
