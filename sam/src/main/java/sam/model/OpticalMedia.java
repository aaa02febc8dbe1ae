package sam.model;

public class OpticalMedia extends Media {

	/**
	 * Label length and block size limits for optical media.
	 */
	public static final int LABEL_LENGTH = 31;
	public static final int MAX_BLOCKSIZE = 1024;

	public int getLabelLength() {
		return LABEL_LENGTH;
	}

	public int getMaxBlocksize() {
		return MAX_BLOCKSIZE;
	}

	public OpticalMedia(String serialNumber, String type, short generic) {
		super(serialNumber, type, generic);
	}

	public OpticalMedia(String label, String type, short generic, boolean full, SamDevice location, int flags) {
		super(label, type, generic, full, location, flags);
	}
}
