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

	public RawDisk(String name, String notes, int eq_ordinal, int type,
			int status, int num_media, int num_vsns, String vendor,
			String product_id, String partition) {
		super(name, notes, eq_ordinal, type, status, num_media, num_vsns, vendor,
				product_id);

		partitionName = partition.trim();
	}
}
