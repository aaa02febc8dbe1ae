/*
 * Base model for any device. Identity fields are set by the constructor; status flags, state,
 * space figures and message texts are refreshed by update; static tables turn a numeric type into
 * a short string code and a default media type. update marks the Observable changed for each value
 * that differs but does not notify, leaving the notifyObservers call to the caller, as
 * Robot.update does. Devices compare and hash by eq id alone, and the family set eq id links a
 * child to its parent device. Requests to change state or unload go to SamManager.dataSource
 * rather than editing fields.
 */
package sam.model;

import java.util.Observable;

public class SamDevice extends Observable {

	/**
	 * State codes as held in the state field; isOn is true only for STATE_ON.
	 */
	public static final int STATE_ON = 0;
	public static final int STATE_READ_ONLY = 1;
	public static final int STATE_IDLE = 2;
	public static final int STATE_UNAVAILABLE = 3;
	public static final int STATE_OFF = 4;
	public static final int STATE_DOWN = 5;

	/**
	 * Type codes compared against the type field. A code absent from deviceNumberCodes, such as
	 * TAPE, gets a null string and a -1 default media type.
	 */
	public static final short RAW_DISK = 0x0100;
	public static final short TAPE = 0x0200;
	public static final short TAPE_VIDEO = 0x0201;
	public static final short TAPE_3480 = 0x0202;
	public static final short TAPE_8MM = 0x0203;
	public static final short TAPE_DLT = 0x0204;
	public static final short TAPE_4MM = 0x0205;
	public static final short TAPE_9490 = 0x0206;
	public static final short TAPE_D3 = 0x0207;
	public static final short TAPE_D2 = 0x0208;
	public static final short TAPE_3590 = 0x0209;
	public static final short TAPE_3570 = 0x020A;
	public static final short TAPE_DTF = 0x020B;
	public static final short TAPE_AIT = 0x020C;
	public static final short TAPE_9840 = 0x020D;
	public static final short TAPE_DIANA4 = 0x020E;
	public static final short TAPE_LTO = 0x0211;
	public static final short TAPE_SAIT = 0x0212;
	public static final short DISK_OPTICAL = 0x0500;
	public static final short DISK_12_WORM = 0x0501;
	public static final short DISK_525_WORM = 0x0502;
	public static final short DISK_525 = 0x0503;
	public static final short DISK_MULTI_FUNC = 0x0504;
	public static final short SET_DISK = 0x0801;
	public static final short ROBOT_LMS4500 = 0x1881;
	public static final short ROBOT_CYGNET = 0x1882;
	public static final short ROBOT_DOCSTOR = 0x1883;
	public static final short ROBOT_HP_LIB = 0x1884;
	public static final short ROBOT_DLT2700 = 0x18c5;
	public static final short ROBOT_METRUM_LIB = 0x18c6;
	public static final short ROBOT_METRUM_D28 = 0x18c7;
	public static final short ROBOT_METRUM_D360 = 0x18c8;
	public static final short ROBOT_ACL_LIB = 0x18c9;
	public static final short ROBOT_ACL_452 = 0x18ca;
	public static final short ROBOT_ACL_2640 = 0x18cb;
	public static final short ROBOT_EXB_210 = 0x18cd;
	public static final short ROBOT_ADIC_448 = 0x18cf;
	public static final short ROBOT_SPECLOG = 0x18d0;
	public static final short ROBOT_STK_97XX = 0x18d2;
	public static final short ROBOT_AMPX_410 = 0x18d3;
	public static final short ROBOT_IBM_3570 = 0x18d4;
	public static final short ROBOT_SONY_DMS = 0x18d5;
	public static final short ROBOT_AMPX_810 = 0x18d6;
	public static final short ROBOT_ACI_GRAU = 0x184c;
	public static final short ROBOT_API_STK = 0x184e;
	public static final short ROBOT_API_IBM = 0x1851;
	public static final short ROBOT_API_LMF = 0x1857;
	public static final short ROBOT_ATL_P3000 = 0x18d8;
	public static final short ROBOT_ADIC1000 = 0x18db;
	public static final short ROBOT_EXBX80 = 0x18dc;
	public static final short ROBOT_STKLXX = 0x18dd;
	public static final short ROBOT_IBM3584 = 0x18de;
	public static final short ROBOT_ADIC100 = 0x18df;
	public static final short ROBOT_AMPX914 = 0x18e0;
	public static final short ROBOT_SUN_L20 = 0x18e1; // Sun Library L20
	public static final short ROBOT_QUAL_LIB = 0x18e2; // Quallstar Library
	public static final short ROBOT_L25_LIB = 0x18e3;
	public static final short ROBOT_ODI_NEO = 0x18e4; // ODI Neo Library
	public static final short PSEUDO_SSI = 0x2001;
	public static final short ROBOT_HISTORIAN = 0x2005;

	/**
	 * Short string codes, parallel to deviceNumberCodes and defaultMediaCodes. All three hold 64
	 * entries and index i of one matches index i of the others, so an insertion in one must be
	 * made at the same index in all three.
	 */
	private static final String[] deviceStringCodes = {
		"fs", "ms", "rb", "rc", "ml", "ds", "hp", "cy", "me", "me", "me", "ac",
		"ac", "ac", "dm", "gr", "eb", "sk", "s9", "a1", "a2", "ic", "im", "ad",
		"sl", "fj", "ac", "as", "e8", "sn", "il", "ae", "a3", "hc", "q8","al", 
		"ov", "md", "tp", "vt", "st", "se", "xt", "lt", "dt", "d2", "d3", "ib",
		"i7", "so", "at", "sg", "fd", "li", "sa", "od", "wo", "mo", "o2", "mf",
		"ra", "rs", "rd", "hy"};

	/**
	 * Entries of -1 have no numeric type; because lookups return the first match, a type of -1
	 * would resolve to index 0.
	 */
	private static final short[] deviceNumberCodes = {
		-1, -1, -1, ROBOT_LMS4500, ROBOT_DLT2700, ROBOT_DOCSTOR, ROBOT_HP_LIB,
		ROBOT_CYGNET, ROBOT_METRUM_LIB, ROBOT_METRUM_D28, ROBOT_METRUM_D360,
		ROBOT_ACL_LIB, ROBOT_ACL_452, ROBOT_ACL_2640, ROBOT_SONY_DMS,
		ROBOT_ACI_GRAU, ROBOT_EXB_210, ROBOT_API_STK, ROBOT_STK_97XX, 
		ROBOT_AMPX_410, ROBOT_AMPX_810, ROBOT_IBM_3570, ROBOT_API_IBM,
		ROBOT_ADIC_448, ROBOT_SPECLOG, ROBOT_API_LMF, ROBOT_ATL_P3000,
		ROBOT_ADIC1000, ROBOT_EXBX80, ROBOT_STKLXX, ROBOT_IBM3584,
		ROBOT_ADIC100, ROBOT_AMPX914, ROBOT_SUN_L20, ROBOT_QUAL_LIB,
		ROBOT_L25_LIB, ROBOT_ODI_NEO, -1, -1, TAPE_VIDEO, TAPE_3480, TAPE_9490,
		TAPE_8MM, TAPE_DLT, TAPE_4MM, TAPE_D2, TAPE_D3, TAPE_3590, TAPE_3570,
		TAPE_DTF, TAPE_AIT, TAPE_9840, TAPE_DIANA4, TAPE_LTO, TAPE_SAIT,
		DISK_OPTICAL, DISK_525_WORM, DISK_525, DISK_12_WORM, DISK_MULTI_FUNC,
		-1, -1, -1, ROBOT_HISTORIAN};

	/**
	 * The default media type of each device in deviceNumberCodes, -1 where it has none.
	 */
	private static final short[] defaultMediaCodes = {
		-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
		-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
		-1, -1, -1, -1, -1, -1, -1, -1, -1, TAPE_VIDEO, TAPE_3480, TAPE_9490,
		TAPE_8MM, TAPE_DLT, TAPE_4MM, TAPE_D2, TAPE_D3, TAPE_3590, TAPE_3570,
		TAPE_DTF, TAPE_AIT, TAPE_9840, TAPE_DIANA4, TAPE_LTO, TAPE_SAIT, DISK_OPTICAL, DISK_525_WORM,
		DISK_525, DISK_12_WORM, DISK_525, -1, -1, -1, -1};

	/**
	 * name and setName hold the trimmed constructor arguments.
	 */
	protected String name;
	protected String setName;
	protected String vendorId;
	protected String productId;
	/**
	 * Both start as empty strings and are replaced by trimmed text in update; they must stay
	 * non-null because update calls equals on them.
	 */
	protected String messageText;
	protected String priorityMessageText;
	/**
	 * eqId identifies the device for equals and hashCode; familySetEqId equals eqId on a parent
	 * and holds the parent's eqId on a child.
	 */
	protected int eqId;
	protected int familySetEqId;
	protected int type;
	protected int ordinal;
	protected int sectorSize;
	/**
	 * One of the STATE_ codes, written by update; setState does not assign it.
	 */
	protected int state;
	protected int activeCount;
	protected int openCount;
	protected boolean maintenance;
	protected boolean scanError;
	protected boolean auditing;
	protected boolean attention;
	protected boolean scanning;
	protected boolean mounted;
	protected boolean scanned;
	protected boolean writeLockout;
	protected boolean unload;
	protected boolean requested;
	protected boolean opened;
	protected boolean ready;
	protected boolean present;
	protected boolean storageFull;
	/**
	 * ioPortWait, forward and waitIdle receive the idlePending, mediaFlipped and idleWaiting
	 * arguments that Robot.update passes in those positions.
	 */
	protected boolean ioPortWait;
	protected boolean stageActive;
	protected boolean cleaning;
	protected boolean positioning;
	protected boolean forward;
	protected boolean waitIdle;
	protected boolean fsActive;
	/**
	 * getPercentageFull treats space as the unused amount and subtracts it from capacity.
	 */
	protected long space;
	protected long capacity;

	/**
	 * Robot sets parent when the device is added to it.
	 */
	protected SamDevice parent;
	protected Media media;

	/**
	 * A linear search of deviceNumberCodes that returns the string at the same index, or null when
	 * the type is absent; TAPE_LTO sits at index 53 and yields "li".
	 */
	public static String getDeviceString(int type) {
		for (int i = 0; i < deviceNumberCodes.length; i++) {
			if (deviceNumberCodes[i] == type) {
				return deviceStringCodes[i];
			}
		}
		return null;
	}

	/**
	 * The same search on this device's type, returning the default media code at the matching
	 * index, or -1 when the type is absent. TAPE_LTO yields TAPE_LTO, and every ROBOT_ code yields
	 * -1.
	 */
	public short getDefaultMediaType() {
		for (int i = 0; i < deviceNumberCodes.length; i++) {
			if (deviceNumberCodes[i] == type) {
				return defaultMediaCodes[i];
			}
		}
		return -1;
	}

	public boolean inMaintenanceMode() {
		return maintenance;
	}

	public boolean isScanning() {
		return scanning;
	}

	public boolean scanError() {
		return scanError;
	}

	public boolean inAuditMode() {
		return auditing;
	}

	public boolean isIdleWaiting() {
		return waitIdle;
	}

	public boolean needsOperatorAttention() {
		return attention;
	}

	public boolean needsCleaning() {
		return cleaning;
	}

	public boolean isUnloading() {
		return unload;
	}

	/**
	 * Reports the requested flag, which Robot.update fills from its reserved argument.
	 */
	public boolean isReserved() {
		return requested;
	}

	/**
	 * Reports the writeLockout flag set from update's lockout argument.
	 */
	public boolean isWriting() {
		return writeLockout;
	}

	public boolean isOpen() {
		return opened;
	}

	public boolean isReady() {
		return ready;
	}

	public boolean isPresent() {
		return present;
	}

	public boolean isOn() {
		if (state == STATE_ON) return true;
		return false;
	}

	public String getName() {
		return name;
	}

	public String getSetName() {
		return setName;
	}

	/**
	 * A non-empty priority message overrides the ordinary one; empty or null priority text falls
	 * back to messageText.
	 */
	public String getCurrentMessageText() {
		if (priorityMessageText != null
				&& priorityMessageText.length() > 0) {
			return priorityMessageText;
		} else {
			return messageText;
		}
	}

	public String getMessageText() {
		return messageText;
	}

	public String getPriorityMessageText() {
		return priorityMessageText;
	}

	public String getVendorId() {
		return vendorId;
	}

	public String getProductId() {
		return productId;
	}

	public int getEqId() {
		return eqId;
	}

	public int getFamilySetEqId() {
		return familySetEqId;
	}

	public int getState() {
		return state;
	}

	public Media getMedia() {		
		return media;
	}

	public SamDevice getParent() {
		return parent;
	}

	public void setParent(SamDevice parent) {
		this.parent = parent;
	}

	public long getSpace() {
		return space;
	}

	public long getCapacity() {
		return capacity;
	}

	/**
	 * With capacity 200 and space 50 this returns 75; a capacity of zero or less returns -1
	 * instead of dividing by zero.
	 */
	public short getPercentageFull() {
		// percentage of capacity in use
		if (capacity > 0) {
			return (short)(((capacity - space) * 100) / capacity);
		} else {
			return -1;
		}
	}

	/**
	 * A device whose familySetEqId equals its own eqId heads its family set.
	 */
	public boolean isParent() {
		if (familySetEqId == eqId) {
			return true;
		}
		return false;
	}

	/**
	 * True when this device names the given device's eqId as its family set and is not itself a
	 * parent. With eqId 12 and familySetEqId 10, passing device 10 gives true.
	 */
	public boolean isChild(SamDevice device) {
		if (familySetEqId == device.getEqId() && !isParent()) {
			return true;
		}
		return false;
	}

	public String getTypeString() {
		return getDeviceString(type);
	}

	public int getType() {
		return type;
	}

	/**
	 * Both message strings must be non-null, since they are trimmed before any field changes. Each
	 * differing value calls setChanged and is stored, and equal values leave the changed flag
	 * alone. No notifyObservers call is made, so a caller must follow with one for observers to
	 * hear of the changes.
	 */
	public void update(boolean maintenance, boolean scanError, boolean auditing,
						boolean attention, boolean scanning, boolean mounted,
						boolean scanned, boolean lockout, boolean unloading,
						boolean requested, boolean open, boolean ready,
						boolean present, boolean storageFull, boolean ioPortWait,
						boolean stageActive, boolean cleaning, boolean positioning,
						boolean forward, boolean waitIdle, boolean fsActive,
						int state, long space, long capacity, int activeCount,
						int openCount, String newMessageText,
						String newPriorityMessageText) {

		newMessageText = newMessageText.trim();
		newPriorityMessageText = newPriorityMessageText.trim();

		if (this.maintenance != maintenance) {
			setChanged();
			this.maintenance = maintenance;
		}
		if (this.scanError != scanError) {
			setChanged();
			this.scanError = scanError;
		}
		if (this.auditing != auditing) {
			setChanged();
			this.auditing = auditing;
		}
		if (this.attention != attention) {
			setChanged();
			this.attention = attention;
		}
		if (this.scanning != scanning) {
			setChanged();
			this.scanning = scanning;
		}
		if (this.mounted != mounted) {
			setChanged();
			this.mounted = mounted;
		}
		if (this.scanned != scanned) {
			setChanged();
			this.scanned = scanned;
		}
		if (this.writeLockout != lockout) {
			setChanged();
			this.writeLockout = lockout;
		}
		if (this.unload != unloading) {
			setChanged();
			this.unload = unloading;
		}
		if (this.requested != requested) {
			setChanged();
			this.requested = requested;
		}
		if (this.opened != open) {
			setChanged();
			this.opened = open;
		}
		if (this.ready != ready) {
			setChanged();
			this.ready = ready;
		}
		if (this.present != present) {
			setChanged();
			this.present = present;
		}
		if (this.storageFull != storageFull) {
			setChanged();
			this.storageFull = storageFull;
		}
		if (this.ioPortWait != ioPortWait) {
			setChanged();
			this.ioPortWait = ioPortWait;
		}
		if (this.stageActive != stageActive) {
			setChanged();
			this.stageActive = stageActive;
		}
		if (this.cleaning != cleaning) {
			setChanged();
			this.cleaning = cleaning;
		}
		if (this.positioning != positioning) {
			setChanged();
			this.positioning = positioning;
		}
		if (this.forward != forward) {
			setChanged();
			this.forward = forward;
		}
		if (this.waitIdle != waitIdle) {
			setChanged();
			this.waitIdle = waitIdle;
		}
		if (this.fsActive != fsActive) {
			setChanged();
			this.fsActive = fsActive;
		}
		if (this.state != state) {
			setChanged();
			this.state = state;
		}
		if (this.space != space) {
			setChanged();
			this.space = space;
		}
		if (this.capacity != capacity) {
			setChanged();
			this.capacity = capacity;
		}
		if (this.activeCount != activeCount) {
			setChanged();
			this.activeCount = activeCount;
		}
		if (this.openCount != openCount) {
			setChanged();
			this.openCount = openCount;
		}
		// The new text is compared after trimming, so text that differs only in surrounding
		// whitespace counts as unchanged.
		if (!messageText.equals(newMessageText)) {
			setChanged();
			this.messageText = newMessageText;
		}
		if (!priorityMessageText.equals(newPriorityMessageText)) {
			setChanged();
			this.priorityMessageText = newPriorityMessageText;
		}
	}

	/**
	 * Hashing by eqId keeps hashCode consistent with equals.
	 */
	public int hashCode() {
		return getEqId();
	}

	/**
	 * A non-SamDevice argument raises ClassCastException and null raises NullPointerException
	 * inside the try; both are caught and give false.
	 */
	public boolean equals(Object object) {
		try {
			if (((SamDevice)object).getEqId() == this.getEqId()) {
				return true;
			}
		} catch (Exception e) { }

		return false;
	}

	public void unload() {
		SamManager.dataSource.unloadDevice(this);
	}

	/**
	 * Asks the data source to change the state; the state field is not assigned here and changes
	 * only through update.
	 */
	public void setState(int state) {
		SamManager.dataSource.setDeviceState(this, state);
	}

	/**
	 * All four strings must be non-null because they are trimmed. The message texts start empty so
	 * that update has something to compare against.
	 */
	public SamDevice(String name, String setName, int eqId, int familySetEqId,
					int type, int ordinal, int sectorSize, String vendor, String product) {

		this.name = name.trim();
		this.setName = setName.trim();
		messageText = new String();
		priorityMessageText = new String();
		this.eqId = eqId;
		this.familySetEqId = familySetEqId;
		this.type = type;
		this.ordinal = ordinal;
		this.sectorSize = sectorSize;
		vendorId = vendor.trim();
		productId = product.trim();
	}
}
