package sam.model;

/**
 * Represents the tape Media.
 */
public class TapeMedia extends Media {
   /**
    * Stores the length of the media label used by this class
    */
   public static final int LABEL_LENGTH = 6;

   /**
    * Stores the max blocksize of tape media
    */
   public static final int MAX_BLOCKSIZE = 2048;

   /**
    * Returns the length of the media label
    */
   public int getLabelLength() {
      return LABEL_LENGTH;
   }

   public int getMaxBlocksize() {
      return MAX_BLOCKSIZE;
   }

   /**
    * Constructs instance of class representing contents of mediaType slot
    */
   public TapeMedia(String vsn, String barcode, short eqtype) {
      super(vsn, barcode, eqtype);
   }

   /**
    * Constructs an instance of class located in the specified device
    */
   public TapeMedia(String vsn, String barcode, short eqtype, boolean cleaning,
         SamDevice device, int slot)
   {
      super(vsn, barcode, eqtype, cleaning, device, slot);
   }
}
