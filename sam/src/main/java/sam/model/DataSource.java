/*
 * Base for the backend that model objects call to act on devices, media and file systems.
 * Subclasses must supply setup and update. Every action method here does nothing and returns 0
 * unless a subclass overrides it. Model classes reach the backend through SamManager.dataSource,
 * as Media.setDamaged and MassStorage.setReadahead do.
 */
package sam.model;

public abstract class DataSource {
	public abstract boolean setup();

	public int updateInterval = 1;
	public int garbageCollectionInterval = 120;

	public abstract void update();

	// library

	public int exportMedia(SamDevice d, Media m) {
		return 0;
	}

	public int exportSlot(Robot r, Ea ea) {
		return 0;
	}

	public int importMedia(Robot r, boolean bulk_move) {
		return 0;
	}

	public int importMedia(Robot r, Media m, boolean bulk_move) {
		return 0;
	}

	public int moveMedia(Robot r, Ea src, Ea dest) {
		return 0;
	}

	/**
	 * The label overloads differ by target: the robot forms take a slot Ea, the drive forms take
	 * the drive itself, and a pool string or an int blockSize tells the remaining variants apart.
	 */
	public int labelMedia(Robot r, Media m, Ea ea, String vsn, String pool,
			boolean relabel) {
		return 0;
	}

	public int labelMedia(OpticalDrive r, Media m, String label, String pool,
			boolean relabel) {
		return 0;
	}

	public int labelMedia(Robot r, Media m, Ea ea, String label,
			int blockSize, boolean relabel) {
		return 0;
	}

	public int labelMedia(TapeDrive r, Media m, String label,
			int blockSize, boolean relabel) {
		return 0;
	}

	// unload librarian
	public int unloadRobot(Robot d) {
		// Robot unloads go through unloadDevice, so a subclass that overrides only unloadDevice
		// also handles robots.
		return unloadDevice(d);
	}

	// unload device
	public int unloadDevice(SamDevice d) {
		return 0;
	}

	// set device state
	public int setDeviceState(SamDevice d, int state) {
		return 0;
	}

	// load slot
	public int loadSlot(Robot r, Ea ea) {
		return 0;
	}

	// load media into device
	public int loadDevice(SamDevice r, Media m) {
		return 0;
	}

	// clearrequest
	public int clearRequest(int request_id) {
		return 0;
	}

	// audit librarian
	public int auditRobot(Robot r) {
		return 0;
	}

	// audit slot
	public int auditSlot(Robot r, Ea ea) {
		return 0;
	}

	// file systems

	// fsthreshold
	public int setFSThreshold(MassStorage fs, int low_threshold,
			int high_threshold) {
		return 0;
	}

	// readaheadbuffers
	public int setReadahead(MassStorage fs, int readahead) {
		return 0;
	}

	// writebehindbuffers
	public int setWritebehind(MassStorage fs, int writebehind) {
		return 0;
	}

	public int setUnavailable(Media m, boolean unavailable) {
		return 0;
	}

	public int setReadOnly(Media m, boolean readonly) {
		return 0;
	}

	public int setDamaged(Media m, boolean damaged) {
		return 0;
	}

	public int setRecycle(Media m, boolean recycle) {
		return 0;
	}
}
