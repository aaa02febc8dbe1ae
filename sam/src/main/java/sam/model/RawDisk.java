package sam.model;

/**
 * A disk partition of a file system; its parent is the file system's MassStorage.
 */
public class RawDisk extends SamDevice {
	private String partitionName;

	/**
	 * Returns the raw partition path.
	 */
	public String getPartitionName() {
		return partitionName;
	}

	public RawDisk(String name, String setName, int eqId, int familySetEqId,
			int type, int ordinal, int sectorSize, String vendor,
			String product, String partition) {
		super(name, setName, eqId, familySetEqId, type, ordinal, sectorSize, vendor,
				product);

		// Trimmed like the base-class strings; a null partition throws here, after the base
		// constructor has already run.
		partitionName = partition.trim();
	}
}
