/*
 * Models a file-system device built from raw disk partitions, with readahead, writebehind and
 * threshold settings. The setters do not change fields; they pass the request to
 * SamManager.dataSource. The fields change only when update is later called with fresh values, and
 * that call also refreshes the inherited SamDevice status and notifies observers. Each disk added
 * here gets this object as its parent.
 */
package sam.model;

import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

public class MassStorage extends SamDevice implements Observer {
	/** Minimum value legal for readahead. */
	public static final int MIN_READAHEAD = 0x00000000;

	/** Maximum value legal for readahead. */
	public static final int MAX_READAHEAD = 0x00007FA6;

	/** Minimum value legal for writebehind. */
	public static final int MIN_WRITEBEHIND = 0x00000008;

	/** Maximum value legal for writebehind. */
	public static final int MAX_WRITEBEHIND = 0x00008000;

	protected String mountPath;

	protected int readahead;
	protected int writebehind;

	protected int minThreshold;
	protected int maxThreshold;

	protected Vector rawDisks = new Vector();

	public boolean isArchiverActive() {
		return auditing;
	}

	public boolean isReleaserActive() {
		return ready;
	}

	public boolean isMounted() {
		return mounted;
	}

	public int getReadahead() {
		return readahead;
	}

	public int getWritebehind() {
		return writebehind;
	}

	public int getMinThreshold() {
		return minThreshold;
	}

	public int getMaxThreshold() {
		return maxThreshold;
	}

	public String getMountPath() {
		return mountPath;
	}

	/**
	 * The index follows Vector.insertElementAt, so it must lie between 0 and the current disk
	 * count or an ArrayIndexOutOfBoundsException is thrown; the parent is set only after a
	 * successful insert.
	 */
	public void insertDiskAt(RawDisk disk, int index) {
		rawDisks.insertElementAt(disk, index);
		disk.setParent(this);
	}

	public void addDisk(RawDisk disk) {
		rawDisks.addElement(disk);
		disk.setParent(this);
	}

	/**
	 * Returns a new array each time, so reordering or clearing it leaves the disk list unchanged.
	 */
	public RawDisk[] getDiskPartitions() {
		RawDisk o[] = new RawDisk[rawDisks.size()];
		rawDisks.copyInto(o);
		return o;
	}

	public void setThreshold(int minThreshold, int maxThreshold) {
		SamManager.dataSource.setFSThreshold(this, minThreshold, maxThreshold);
	}

	public void setReadahead(int ra) {
		SamManager.dataSource.setReadahead(this, ra);
	}

	public void setWritebehind(int wb) {
		SamManager.dataSource.setWritebehind(this, wb);
	}

	public void mount() {
	}

	public void unmount() {
	}

	public void update(Observable o, Object arg) {
		// just to fullfill the interface
		// we dont handle state changes by our self but use the one of the
		// driver
	}

	public void update(boolean mounted, int state, long space,
			long capacity, String messageText, String priorityMessageText, int readahead,
			int writebehind, int min_threshold, int max_threshold,
			String mount_point) {

		// FIXEME set status properly
		super.update(false, false, false, false, false, mounted, false, false,
				false, false, false, false, false, false, false, false, false,
				false, false, false, true, state, space, capacity, 0, 0,
				messageText, priorityMessageText);

		// mount_point must be non-null because trim is called on it; surrounding blanks are
		// dropped before storing.
		mountPath = mount_point.trim();

		// Only these four settings mark a change in this method; the mount path above is stored
		// without marking. The single notifyObservers at the end reports them together.
		if (this.readahead != readahead) {
			setChanged();
			this.readahead = readahead;
		}

		if (this.writebehind != writebehind) {
			setChanged();
			this.writebehind = writebehind;
		}

		if (this.minThreshold != min_threshold) {
			setChanged();
			this.minThreshold = min_threshold;
		}

		if (this.maxThreshold != max_threshold) {
			setChanged();
			this.maxThreshold = max_threshold;
		}

		notifyObservers();
	}

	public MassStorage(String name, String setName, int eqId, int familySetEqId,
			int type, int ordinal, int sectorSize, String vendor,
			String product, String mount_point) {
		super(name, setName, eqId, familySetEqId, type, ordinal, sectorSize, vendor,
				product);

		// The mount point is trimmed as in update, and a null mount_point throws
		// NullPointerException.
		mountPath = mount_point.trim();
	}
}
