/*
 * Stand-in for the storage daemon behind the native live interface library: the C stand-in
 * (src/main/c/liveData.c) hands every native call of sam.model.datasource.LiveData to the static
 * method of the same name here. The library it plays is read from a plain text file (property
 * livedata.library, default stubs/liveData/library.txt, whose top documents the format).
 */
package livedata;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import sam.model.Media;
import sam.model.MountRequestTable;
import sam.model.MassStorage;
import sam.model.OpticalDrive;
import sam.model.Robot;
import sam.model.SamDevice;
import sam.model.SamManager;
import sam.model.TapeDrive;

public class Daemon {
	private static final long MB = 1024 * 1024;

	/** A cartridge or disk. */
	static class Med {
		String vsn, barcode;
		short type;
		boolean damaged, readOnly, recycle, unavailable;
		long capacity, space, labelTime;
		int accessCount;
		Slot home; // null for media in a drive that belongs to no slot
	}

	/** A storage element of a robot or an entry of the historian. */
	static class Slot {
		Device robot;
		int number, ea;
		boolean importExport;
		Med media;
	}

	/** A robot, drive, file system or disk partition. */
	static class Device {
		String kind, name, vendor, product, mountPoint, partition;
		int eq, family, type, state;
		String message = "";
		SamDevice model;
		Med media; // the media in a drive
		long capacity, space;
		int low, high, readahead, writebehind;
	}

	static class Request {
		int slot, pid, robot;
		Med media;
		String user;
		long time;
		boolean busy, cleared;
	}

	private static final List<Device> devices = new ArrayList<Device>();
	private static final List<Slot> slots = new ArrayList<Slot>();
	private static final List<Request> requests = new ArrayList<Request>();
	private static String message = "";

	private static Device device(int eq) {
		for (Device d : devices)
			if (d.eq == eq)
				return d;
		return null;
	}

	private static Slot slotAt(int robot, int ea) {
		for (Slot s : slots)
			if (s.robot.eq == robot && s.ea == ea)
				return s;
		return null;
	}

	private static Med mediaAt(int robot, int ea) {
		Slot s = slotAt(robot, ea);
		return s == null ? null : s.media;
	}

	private static Med media(String vsn, String type) {
		for (Slot s : slots)
			if (s.media != null && s.media.vsn.equals(vsn) && (type == null || type.equals(Media.getMediaString(s.media.type))))
				return s.media;
		for (Device d : devices)
			if (d.media != null && d.media.vsn.equals(vsn))
				return d.media;
		return null;
	}

	private static Med newMedia(String vsn, String type, long capacityMb, long spaceMb) {
		Med m = new Med();
		m.vsn = m.barcode = "-".equals(vsn) ? "" : vsn;
		m.type = Media.getMediaStringType(type);
		m.capacity = capacityMb * MB;
		m.space = spaceMb * MB;
		return m;
	}

	private static String text(String field) {
		return "-".equals(field) ? "" : field;
	}

	private static void log(String line) {
		System.out.println("liveData: " + line);
		message = line;
	}

	/** Reads the library file and creates its devices through SamManager. */
	public static synchronized boolean liveSetup() {
		String path = System.getProperty("livedata.library", "stubs/liveData/library.txt");
		try (BufferedReader in = new BufferedReader(new FileReader(path))) {
			String line;
			while ((line = in.readLine()) != null) {
				int hash = line.indexOf('#');
				StringTokenizer st = new StringTokenizer(hash < 0 ? line : line.substring(0, hash));
				if (st.hasMoreTokens())
					read(st.nextToken(), st);
			}
		} catch (IOException | RuntimeException e) {
			System.err.println("liveData: cannot read library file " + path + ": " + e);
			return false;
		}
		return true;
	}

	private static void read(String kind, StringTokenizer st) {
		if (kind.equals("slot")) {
			Slot s = new Slot();
			s.robot = device(Integer.parseInt(st.nextToken()));
			s.number = Integer.parseInt(st.nextToken());
			s.ea = Integer.parseInt(st.nextToken());
			String vsn = st.nextToken(), type = st.nextToken();
			long capacity = Long.parseLong(st.nextToken()), space = Long.parseLong(st.nextToken());
			if (!"-".equals(type))
				place(newMedia(vsn, type, capacity, space), s);
			s.importExport = st.hasMoreTokens() && st.nextToken().equals("ie");
			slots.add(s);
			return;
		}
		if (kind.equals("load")) {
			Device drive = device(Integer.parseInt(st.nextToken()));
			drive.media = slotAt(Integer.parseInt(st.nextToken()), Integer.parseInt(st.nextToken())).media;
			drive.message = "idle";
			return;
		}
		if (kind.equals("media")) {
			Device drive = device(Integer.parseInt(st.nextToken()));
			drive.media = newMedia(st.nextToken(), st.nextToken(), Long.parseLong(st.nextToken()),
					Long.parseLong(st.nextToken()));
			drive.message = "idle";
			return;
		}
		if (kind.equals("request")) {
			Request r = new Request();
			r.slot = Integer.parseInt(st.nextToken());
			r.media = newMedia(st.nextToken(), st.nextToken(), 0, 0);
			r.user = st.nextToken();
			r.pid = Integer.parseInt(st.nextToken());
			r.robot = Integer.parseInt(st.nextToken());
			r.time = System.currentTimeMillis() - Long.parseLong(st.nextToken()) * 60000;
			r.busy = st.hasMoreTokens() && st.nextToken().equals("busy");
			requests.add(r);
			return;
		}
		Device d = new Device();
		d.kind = kind;
		d.eq = Integer.parseInt(st.nextToken());
		if (kind.equals("fs")) {
			d.family = d.eq;
			d.name = st.nextToken();
			d.mountPoint = st.nextToken();
			d.capacity = Long.parseLong(st.nextToken()) * MB;
			d.space = Long.parseLong(st.nextToken()) * MB;
			d.low = Integer.parseInt(st.nextToken());
			d.high = Integer.parseInt(st.nextToken());
			d.readahead = Integer.parseInt(st.nextToken());
			d.writebehind = Integer.parseInt(st.nextToken());
			d.model = SamManager.createMassStorage(d.name, "ms" + d.eq, d.eq, d.eq, 2049, d.eq, 16384, "", "", d.mountPoint);
		} else if (kind.equals("disk")) {
			d.family = Integer.parseInt(st.nextToken());
			d.partition = st.nextToken();
			d.name = d.partition.replace("/rdsk/", "/dsk/");
			d.model = SamManager.createRawDisk(d.name, "ms" + d.family, d.eq, d.family, 2049, d.eq, 16384, "", "", d.partition);
		} else {
			d.family = kind.equals("robot") ? d.eq : Integer.parseInt(st.nextToken());
			d.type = Integer.parseInt(st.nextToken());
			d.name = st.nextToken();
			d.vendor = text(st.nextToken());
			d.product = text(st.nextToken());
			String set = "rb" + d.family;
			d.message = kind.equals("robot") ? "" : "empty";
			if (kind.equals("robot"))
				d.model = SamManager.createRobot(d.name, set, d.eq, d.eq, d.type, d.eq, 16384, d.vendor, d.product);
			else if (kind.equals("tape"))
				d.model = SamManager.createTapeDrive(d.name, set, d.eq, d.family, d.type, d.eq, 16384, d.vendor, d.product,
						d.name, 16384, 2048, 10000, 16384);
			else if (kind.equals("optical"))
				d.model = SamManager.createOpticalDrive(d.name, set, d.eq, d.family, d.type, d.eq, 16384, d.vendor, d.product);
			else
				throw new IllegalArgumentException("unknown line: " + kind);
		}
		devices.add(d);
	}

	private static Media report(Med m, int robot, int slot) {
		if (m == null)
			return null;
		Media media = SamManager.getMedia(m.vsn, m.barcode, m.type, robot, slot, false);
		media.update(m.vsn, m.vsn.length() > 0, m.damaged, false, m.barcode.length() > 0, false, m.readOnly,
				m.recycle, false, m.unavailable, m.accessCount, m.capacity, m.space, 16384, m.labelTime, 0, 0);
		return media;
	}

	private static Media report(Med m) {
		return m == null ? null : m.home == null ? report(m, 0, 0) : report(m, m.home.robot.eq, m.home.number);
	}

	/** Reports the whole state through the model's own update calls. */
	public static synchronized void liveUpdate() {
		for (Device d : devices) {
			if (d.model instanceof Robot)
				((Robot) d.model).update(false, false, false, false, false, false, false, false, false, false, false, true,
						true, false, false, false, false, false, false, false, false, d.state, 0, 0, 0, 0, d.message, "",
						true, false, false);
			else if (d.model instanceof TapeDrive)
				((TapeDrive) d.model).update(false, false, false, false, false, d.media != null, false, false, false, false,
						false, true, true, false, false, false, false, false, false, false, false, d.state, 0, 0, 0, 0,
						d.message, "", report(d.media), false, false, false);
			else if (d.model instanceof OpticalDrive)
				((OpticalDrive) d.model).update(false, false, false, false, false, d.media != null, false, false, false,
						false, false, true, true, false, false, false, false, false, false, false, false, d.state, 0, 0, 0,
						0, d.message, "", report(d.media));
			else if (d.model instanceof MassStorage)
				((MassStorage) d.model).update(true, d.state, d.space, d.capacity, d.message, "", d.readahead,
						d.writebehind, d.low, d.high, d.mountPoint);
			else
				d.model.update(false, false, false, false, false, true, false, false, false, false, false, true, true,
						false, false, false, false, false, false, false, false, d.state, 0, 0, 0, 0, d.message, "");
		}
		for (Slot s : slots) {
			boolean inDrive = false;
			for (Device d : devices)
				inDrive |= s.media != null && d.media == s.media;
			((Robot) s.robot.model).getCatalog().updateEntry(s.number, report(s.media, s.robot.eq, s.number), s.ea, 0,
					false, false, s.media != null, s.media != null && !inDrive, s.media != null && s.media.unavailable,
					s.importExport);
		}
		MountRequestTable table = SamManager.getMountRequestTable();
		for (Request r : new ArrayList<Request>(requests)) {
			Med m = media(r.media.vsn, null);
			if (r.cleared) {
				requests.remove(r);
				table.removeEntry(r.slot);
			} else
				table.updateEntry(r.slot, report(m != null ? m : r.media), r.user, r.pid, r.time, r.busy, r.busy, false, false,
						true, false, false, false, 1, r.robot, 1.0f);
		}
		SamManager.update(message, "");
	}

	/** Puts a drive's media back in its slot; media without a slot leaves the drive. */
	private static void unload(Device drive) {
		drive.media = null;
		drive.message = "unloaded";
	}

	private static Device freeDrive(Device robot) {
		for (Device d : devices)
			if (d.family == robot.eq && d != robot && d.media == null && d.state == SamDevice.STATE_ON)
				return d;
		return null;
	}

	private static Slot freeSlot(Device robot) {
		for (Slot s : slots)
			if (s.robot == robot && s.media == null && !s.importExport)
				return s;
		return null;
	}

	/** Puts a media in a slot, which becomes its home. */
	private static void place(Med m, Slot to) {
		to.media = m;
		m.home = to;
	}

	private static void remove(Med m) {
		for (Device d : devices)
			if (d.media == m)
				d.media = null;
		if (m.home != null)
			m.home.media = null;
	}

	public static synchronized int liveExport(int eq, String path, int slot) {
		log("export " + eq + " " + path + " " + slot);
		Med m = path != null ? media(path, null) : mediaAt(eq, slot);
		if (m != null)
			remove(m);
		return 0;
	}

	public static synchronized int liveImport(int eq, String label, String mtype, boolean barcode) {
		log("import " + eq + " " + label + " " + mtype + " " + barcode);
		Device robot = device(eq);
		if (label == null) {
			for (Slot s : slots) {
				Slot to = freeSlot(robot);
				if (s.robot == robot && s.importExport && s.media != null && to != null) {
					place(s.media, to);
					s.media = null;
				}
			}
			return 0;
		}
		Slot to = freeSlot(robot);
		if (to == null && robot.type == 8197) {
			to = new Slot();
			to.robot = robot;
			for (Slot s : slots)
				if (s.robot == robot) {
					to.number = Math.max(to.number, s.number + 1);
					to.ea = Math.max(to.ea, s.ea + 1);
				}
			slots.add(to);
		}
		if (to != null)
			place(newMedia(label, mtype, robot.type == 8197 ? 0 : 10000, robot.type == 8197 ? 0 : 10000), to);
		return 0;
	}

	public static synchronized int liveMove(int eq, int source, int dest) {
		log("move " + eq + " " + source + " " + dest);
		Slot from = slotAt(eq, source), to = slotAt(eq, dest);
		if (from != null && to != null && to.media == null && from.media != null) {
			place(from.media, to);
			from.media = null;
		}
		return 0;
	}

	private static void label(int eq, String vsn, int slot) {
		Device d = device(eq);
		Med m = slot < 0 ? d.media : mediaAt(eq, slot);
		if (m != null) {
			m.vsn = vsn;
			m.labelTime = System.currentTimeMillis();
		}
	}

	public static synchronized int liveOpticalLabel(int eq, String side1, String side2, int slot, int capacity,
			String mtype, boolean barcode) {
		log("opticallabel " + eq + " " + side1 + " " + side2 + " " + slot + " " + capacity + " " + mtype + " " + barcode);
		label(eq, side1, slot);
		return 0;
	}

	public static synchronized int liveTapeLabel(int eq, String vsn, String mtype, int slot, int capacity,
			int blocksize, boolean barcode) {
		log("tapelabel " + eq + " " + vsn + " " + mtype + " " + slot + " " + capacity + " " + blocksize + " " + barcode);
		label(eq, vsn, slot);
		return 0;
	}

	public static synchronized int liveSetState(int eq, int state) {
		log("setstate " + eq + " " + state);
		device(eq).state = state;
		return 0;
	}

	public static synchronized int liveUnloadDevice(int eq) {
		log("unload " + eq);
		Device d = device(eq);
		if (d.kind.equals("robot")) {
			for (Device drive : devices)
				if (drive.family == eq && drive != d)
					unload(drive);
		} else
			unload(d);
		return 0;
	}

	public static synchronized int liveLoadDevice(int eq, String path, int slot, int side) {
		log("load " + eq + " " + path + " " + slot + " " + side);
		Device d = device(eq);
		Med m = path != null ? media(path, null) : mediaAt(eq, slot);
		Device drive = path != null ? d : freeDrive(d);
		if (m != null && drive != null && drive.media == null) {
			drive.media = m;
			m.accessCount++;
			drive.message = "loaded " + m.vsn;
		}
		return 0;
	}

	public static synchronized int liveClearRequest(int id) {
		log("clearrequest " + id);
		for (Request r : requests)
			if (r.slot == id)
				r.cleared = true;
		return 0;
	}

	public static synchronized int liveAudit(int eq, int slot) {
		log("audit " + eq + " " + slot);
		// An audit here only changes the device message and leaves the slots as they are, whereas
		// an audit of a real library reads its slots again.
		device(eq).message = slot < 0 ? "audit complete" : "audit of " + slot + " complete";
		return 0;
	}

	public static synchronized int liveSetFSThreshold(int eq, int high, int low) {
		log("fsthreshold " + eq + " " + high + " " + low);
		device(eq).high = high;
		device(eq).low = low;
		return 0;
	}

	public static synchronized int liveSetFSReadahead(int eq, int ra) {
		log("readahead " + eq + " " + ra);
		device(eq).readahead = ra;
		return 0;
	}

	public static synchronized int liveSetFSWritebehind(int eq, int wr) {
		log("writebehind " + eq + " " + wr);
		device(eq).writebehind = wr;
		return 0;
	}

	public static synchronized int liveSetMediaDamage(String vsn, String mtype, boolean flag) {
		log("damaged " + vsn + " " + mtype + " " + flag);
		media(vsn, mtype).damaged = flag;
		return 0;
	}

	public static synchronized int liveSetMediaReadOnly(String vsn, String mtype, boolean flag) {
		log("readonly " + vsn + " " + mtype + " " + flag);
		media(vsn, mtype).readOnly = flag;
		return 0;
	}

	public static synchronized int liveSetMediaRecycle(String vsn, String mtype, boolean flag) {
		log("recycle " + vsn + " " + mtype + " " + flag);
		media(vsn, mtype).recycle = flag;
		return 0;
	}

	public static synchronized int liveSetMediaUnavailable(String vsn, String mtype, boolean flag) {
		log("unavailable " + vsn + " " + mtype + " " + flag);
		media(vsn, mtype).unavailable = flag;
		return 0;
	}
}
