package sam.model;

import java.util.Observable;

/**
 * This is the super class for all other classes that are
 * stored within a table and observable model.
 */
public class TableEntry extends Observable {
   /**
    * Identification number of the specified slot within
    * the SDR database.
    */
   private int slotNumber;

   /**
    * Provides default accessor to retrieve id number
    * of slot within SDR database table.
    */
   public int getSlotNumber() {
      return slotNumber;
   }

   /*
    * Entries are hashed and compared by slot number
    */
   public int hashCode() {
      return slotNumber;
   }

   public boolean equals(Object obj) {
      try {
         // A null or non-TableEntry argument throws inside the try and yields false.
         if (((TableEntry) obj).getSlotNumber() == slotNumber) {
            return true;
         }
      }
      catch (Exception e) {}

      return false;
   }

   /**
    * Notifies views of entry that it has been refreshed.
    * Data that is being pushed by default is null!
    * This method should be overridden to provide a more
    * selective update.  Default update as follows:
    *      setChanged();
    *      notifyObservers();
    */
   public void refresh() {
      setChanged();
      notifyObservers();
   }

   /**
    * Returns string representing device contents
    */
   public String toString() {
      return new StringBuffer("[TableEntry - slot:").append(slotNumber).
                 append("]").toString();
   }

   /**
    * Assigns unique identification number to this slot
    */
   public TableEntry(int sn) {
      slotNumber = sn;
   }
}
