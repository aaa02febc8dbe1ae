/*
 * Holds one row of the mount request table. Media, user, process id and request time are fixed by
 * the constructor; the status flags, request count, priority and assigned robot are refreshed
 * through update. update calls setChanged for each value that differs and notifyObservers once at
 * the end, so observers get one notice per refresh. Elapsed time is worked out on each call from
 * the stored request time and the current clock.
 */
package sam.model;

import java.util.Date;

import sam.resource.ResourceManager;

public class MountRequestEntry extends TableEntry {

	private Media media;
	private String user;
	private int processId;
	private Date requestTime;
	private boolean busy;
	private boolean inUse;
	private boolean error;
	private boolean write;
	private boolean fsRequest;
	private boolean blockIO;
	private boolean stage;
	private boolean flipSide;
	private int count;
	private Robot assignedRobot;
	private float priority;

	public boolean isBusy() {
		return busy;
	}

	public boolean isInUse() {
		return inUse;
	}

	/**
	 * Reports the error flag last given to update.
	 */
	public boolean isClearing() {
		return error;
	}

	public boolean isWriteRequest() {
		return write;
	}
	public boolean isFileSystemRequest() {
		return fsRequest;
	}
	public boolean usingBlockIO() {
		return blockIO;
	}
	public boolean usingFlipSide() {
		return flipSide;
	}
	public boolean isStageRequest() {
		return stage;
	}

	public int getRequestCount() {
		return count;
	}

	public Date getRequestTime() {
		return requestTime;
	}

	/**
	 * Whole days are shown once the wait reaches 1440 minutes; below that the result is
	 * hours:minutes, with the minutes padded to two digits. So 3725 seconds gives 62 minutes and
	 * "1:02", and 90000 seconds gives 1500 minutes and "1" followed by the localized days word.
	 */
	public String getElapsedTimeString() {
		int minutes = getElapsedSeconds()/60;
		int minutesOfHour = (minutes%60);

		if (minutes >= 1440) {
			return (Integer.toString(minutes/1440) + " " + ResourceManager.getString("days"));
		} else {
			if (minutesOfHour < 10) {
				return (Integer.toString(minutes/60) + ":0" + Integer.toString(minutesOfHour));
			} else {
				return (Integer.toString(minutes/60) + ":" + Integer.toString(minutesOfHour));
			}
		}
	}

	public int getElapsedSeconds() {
		// Divided in long before the cast, so spans of years still fit.
		return (int)((new Date().getTime() - requestTime.getTime())/1000);
	}

	public String getUser() {
		return user;
	}

	public Robot getRobot() {
		return assignedRobot;
	}

	public int getPID() {
		return processId;
	}

	public Media getMedia() {
		return media;
	}

	public float getPriority() {
		return priority;
	}

	void update(boolean busy, boolean inUse, boolean error, boolean write,
					boolean fsRequest, boolean blockIO, boolean stage, boolean flipSide,
					int count, int assignedRobotEqId, float priority) {

		if (this.busy != busy) {
			setChanged();
			this.busy = busy;
		}
		if (this.inUse != inUse) {
			setChanged();
			this.inUse = inUse;
		}
		if (this.error != error) {
			setChanged();
			this.error = error;
		}
		if (this.write != write) {
			setChanged();
			this.write = write;
		}
		if (this.fsRequest != fsRequest) {
			setChanged();
			this.fsRequest = fsRequest;
		}
		if (this.blockIO != blockIO) {
			setChanged();
			this.blockIO = blockIO;
		}
		if (this.stage != stage) {
			setChanged();
			this.stage = stage;
		}
		if (this.flipSide != flipSide) {
			setChanged();
			this.flipSide = flipSide;
		}
		if (this.count != count) {
			setChanged();
			this.count = count;
		}
		if (this.priority != priority) {
			setChanged();
			this.priority = priority;
		}

		// The robot is looked up again only when none is held or its eq id differs. A positive id
		// fetches the device from SamManager and casts it to Robot, while zero or a negative id
		// drops any held robot; holding eq 5 and receiving 0 clears it.
		if (assignedRobot == null || assignedRobot.getEqId() != assignedRobotEqId) {
			if (assignedRobotEqId > 0) {
				setChanged();
				assignedRobot = (Robot)SamManager.getDevice(assignedRobotEqId);
			} else if (assignedRobot != null) {
				setChanged();
				assignedRobot = null;
			}
		}

		notifyObservers();
	}
	/**
	 * requestTime is in milliseconds and is wrapped in a Date; update never touches media, user or
	 * process id.
	 */
	public MountRequestEntry(Media media, int slotNumber, String user, int processId,long requestTime, float priority) {
		super(slotNumber);
		this.media = media;
		this.user = user;
		this.processId = processId;
		this.requestTime = new Date(requestTime);
		this.priority = priority;
	}

}
