/*
 * Keeps mount request entries keyed by slot number, creating an entry the first time a slot is
 * reported and passing every report to that entry's update.
 */
package sam.model;

public class MountRequestTable extends Table {
	public void updateEntry(int slotNumber, Media media, String user, int processId,
							long requestTime, boolean busy, boolean inUse, boolean error,
							boolean write, boolean fsRequest, boolean blockIO, boolean stage,
							boolean flipSide, int count, int assignedRobotEqId, float priority) {

		// An existing entry keeps its original media, user, process id and request time; only the
		// changeable fields are refreshed.
		MountRequestEntry entry = (MountRequestEntry)getEntry(slotNumber);

		if (entry == null) {
			entry = new MountRequestEntry(media, slotNumber, user, processId, requestTime,
											priority);

			addEntry(entry);
		}

		entry.update(busy, inUse, error, write, fsRequest, blockIO,
						stage, flipSide, count, assignedRobotEqId, priority);
	}
	/**
	 * Removes every entry whose slot is above the given one, so with slots 0 to 4 a call with 2
	 * drops 3 and 4.
	 */
	public synchronized void clearEntriesAfter(int slotNumber) {
		if (!isEmpty()) {
			TableEntry[] cache = getEntries();

			for (int i = 0; i < cache.length; i++) {
				if (cache[i].getSlotNumber() > slotNumber) {
					removeEntry(cache[i].getSlotNumber());
				}
			}
		}
	}
	public void clearEntry(MountRequestEntry entry) {
		SamManager.dataSource.clearRequest(entry.getSlotNumber());
	}
}
