/*
 * Models a library device that owns a catalog and an ordered list of child devices, and sets
 * itself as the parent of each device it adds. Operator actions such as unload, import, export,
 * label, move, mount and audit go straight to SamManager.dataSource with this robot as the target.
 * update extends SamDevice.update with three robot flags and then sends a single observer notice
 * covering changes from both. The mailbox, unload, audit and slot-movement checks here answer
 * false or zero.
 */
package sam.model;

import java.util.Vector;

public class Robot extends SamDevice {

	protected boolean barcodes;
	protected boolean exportUnavailable;
	protected boolean sharedAccess;

	protected Catalog catalog;
	protected Vector devices;

	/**
	 * Reads the storageFull flag kept by SamDevice.update.
	 */
	public boolean isFull() {
		return storageFull;
	}

	public boolean hasMailbox() {
		return false;
	}

	public int mailboxCount() {
		return 0;
	}

	public boolean isUnloadable() {
		return false;
	}

	public boolean isAuditable() {
		return false;
	}

	public boolean canPerformSlotMovement() {
		return false;
	}

	public boolean hasBarcodes() {
		return barcodes;
	}

	public Catalog getCatalog() {
		return catalog;
	}

	/**
	 * Returns null, not an empty array, when no devices are held; otherwise it returns a new array
	 * filled from the vector.
	 */
	public SamDevice[] getDevices() {
		if (devices.size() == 0) {
			return null;
		} else {
			SamDevice[] cache = new SamDevice[devices.size()];

			devices.copyInto(cache);

			return cache;
		}
	}

	public void setCatalog(Catalog catalog) {
		this.catalog = catalog;
	}

	public void insertDeviceAt(SamDevice device, int index) {
		devices.insertElementAt(device, index);

		device.setParent(this);
	}

	public void addDevice(SamDevice device) {
		devices.addElement(device);

		device.setParent(this);
	}

	/**
	 * Each device goes through addDevice so that its parent is set to this robot.
	 */
	public void setDevices(SamDevice[] cache) {
		devices.removeAllElements();

		for (int i = 0; i < cache.length; i++) {
			addDevice(cache[i]);
		}
	}

	/**
	 * Uses the first device in list order whose state is STATE_ON. When none is on, it falls back
	 * to the lookup on the robot's own type, which gives -1 for every ROBOT_ code.
	 */
	public short getDefaultMediaType() {
		for (int i = 0; i < devices.size(); i++) {
			SamDevice device = (SamDevice)devices.elementAt(i);

			if (device.isOn()) {
				return device.getDefaultMediaType();
			}
		}

		return super.getDefaultMediaType();
	}

	public void unload() {
		SamManager.dataSource.unloadRobot(this);
	}

	public void importMedia() {
		SamManager.dataSource.importMedia(this, false);
	}

	public void importMedia(Media media) {
		SamManager.dataSource.importMedia(this, media, false);
	}

	public void export(Media media) {
		SamManager.dataSource.exportMedia(this, media);
	}

	public void export(Ea slot) {
		SamManager.dataSource.exportSlot(this, slot);
	}

	/**
	 * Tape media get the numeric block size and optical media the string form; media of any other
	 * kind send nothing.
	 */
	public void label(Media media, Ea slot, String label, boolean force, int blockSize, String blockSizeString) {
		if (media instanceof TapeMedia) {
			SamManager.dataSource.labelMedia(this, media, slot, label, blockSize, force);
		} else {
			if (media instanceof OpticalMedia) {
				SamManager.dataSource.labelMedia(this, media, slot, label, blockSizeString, force);
			}
		}
	}

	/**
	 * Only the source and destination slots are passed on.
	 */
	public void move(Media media, Ea source, Ea destination) {
		moveSlot(source, destination);
	}

	public void moveSlot(Ea source, Ea destination) {
		SamManager.dataSource.moveMedia(this, source, destination);
	}

	public void mount(Ea slot) {
		SamManager.dataSource.loadSlot(this, slot);
	}

	public void audit() {
		SamManager.dataSource.auditRobot(this);
	}

	public void audit(Ea slot) {
		SamManager.dataSource.auditSlot(this, slot);
	}

	public void update(boolean maintenanceMode, boolean scanError, boolean auditMode,
						boolean needsAttention, boolean scanning, boolean mounted,
						boolean scanned, boolean writeLockout, boolean unloading,
						boolean reserved, boolean open, boolean ready,
						boolean present, boolean storageFull, boolean idlePending,
						boolean stageActive, boolean needsCleaning, boolean positioning,
						boolean mediaFlipped, boolean idleWaiting, boolean fileSystemActive,
						int state, long space, long capacity, int activeCount,
						int openCount, String messageText, String priorityMessageText,
						boolean barcodes, boolean exportUnavailable, boolean sharedAccess) {

		// The base update runs first and only marks changes; the notifyObservers call below then
		// fires once if any base or robot field changed.
		super.update(maintenanceMode, scanError, auditMode, needsAttention, scanning,
						mounted, scanned, writeLockout, unloading, reserved, open, ready,
						present, storageFull, idlePending, stageActive, needsCleaning,
						positioning, mediaFlipped, idleWaiting, fileSystemActive, state,
						space, capacity, activeCount, openCount, messageText,
						priorityMessageText);

		if (this.barcodes != barcodes) {
			this.setChanged();
			this.barcodes = barcodes;
		}

		if (this.exportUnavailable != exportUnavailable) {
			this.setChanged();
			this.exportUnavailable = exportUnavailable;
		}

		if (this.sharedAccess != sharedAccess) {
			this.setChanged();
			this.sharedAccess = sharedAccess;
		}

		notifyObservers();
	}

	public Robot(String name, String setName, int eqId, int familySetEqId,
						int type, int ordinal, int sectorSize,
						String vendor, String product) {
		super(name, setName, eqId, familySetEqId, type, ordinal,
				sectorSize, vendor, product);
		// The catalog is built with this robot, and the device list starts empty.
		catalog = new Catalog(this);
		devices = new Vector();
	}
}
