/*
 * A Media kind whose label length and largest block size are the fixed values 31 and 1024; both
 * constructors pass their arguments straight to Media.
 */
package sam.model;

public class OpticalMedia extends Media {

	public static final int LABEL_LENGTH = 31;
	public static final int MAX_BLOCKSIZE = 1024;

	public int getLabelLength() {
		return LABEL_LENGTH;
	}

	public int getMaxBlocksize() {
		return MAX_BLOCKSIZE;
	}

	public OpticalMedia(String vsn, String barcode, short eqtype) {
		super(vsn, barcode, eqtype);
	}

	public OpticalMedia(String vsn, String barcode, short eqtype, boolean cleaning, SamDevice device, int slot) {
		super(vsn, barcode, eqtype, cleaning, device, slot);
	}
}
