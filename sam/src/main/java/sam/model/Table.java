package sam.model;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Vector;

/**
 * A table of Entry objects.  Objects not extending TableEntry
 * must be casted into TableEntry to perform refresh since
 * getEntries returned TableEntry[] and not Object[].
 */
public class Table extends Observable {
   /*
    * Holds the mappings from slot # to entry
    */
   private Hashtable entry;
   /**
    * Observers are notified only when this flag actually changes.
    */
   private boolean updating;

   /**
    * Creates an empty table
    */
   public Table() {
      entry = new Hashtable();
   }

   /**
    * Sets the state of the updating
    */
   public void setUpdating(boolean u) {
      if (u != updating) {
         updating = u;

         setChanged();
         // no data is being passed
         notifyObservers(null);
      }
   }

   /**
    * Returns the current state of updating
    */
   public boolean isUpdating() {
      return updating;
   }

   /**
    * Add table entry to the table using its slot number as key
    */
   public synchronized void addEntry(TableEntry e) {
      addEntry(e.getSlotNumber(), e);
   }

   /**
    * Add the specified entry and key to the table
    */
   public synchronized void addEntry(int key, Object e) {
      addEntry(new Integer(key), e);
   }

   public synchronized void addEntry(Object key, Object e) {
      entry.put(key, e);

      setChanged();
      // The key is passed so observers know which slot was added or replaced.
      notifyObservers(key);

      return;
   }

   /**
    * Returns the TableEntry using a SDR slot number
    */
   public Object getEntry(int slotNumber) {
      return getEntry(new Integer(slotNumber));
   }

   /**
    * Returns the TableEntry instance located
    * at the specified slot number
    * or null if no entry exists at this location
    */
   public Object getEntry(Object key) {
      return entry.get(key);
   }

   /**
    * Returns number of slots within the specified table
    */
   public int getSize() {
      return entry.size();
   }

   /**
    * Returns true if there are no slots within the specified table
    */
   public boolean isEmpty() {
      if (entry.size() != 0) {
         return false;
      }
      return true;
   }

   /**
    * Returns the table entries, or null if there are none
    */
   public TableEntry[] getEntries() {
      if (getSize() == 0) {
         return null;
      }

      Vector v = new Vector();
      Enumeration elements;
      TableEntry it;

      elements = entry.elements();
      while (elements.hasMoreElements()) {
         try {
            it = (TableEntry) elements.nextElement();
            // Non-TableEntry values are skipped, so this may return fewer items than getSize, or
            // null.
            v.insertElementAt(it, 0);
         }
         catch (ClassCastException ex) {
         }
      }

      if (v.size() == 0) {
         return null;
      }

      TableEntry[] eqs = new TableEntry[v.size()];

      v.copyInto(eqs);
      return eqs;
   }

   /**
    * Removes an entry from table using slot number
    */
   public synchronized void removeEntry(int slotNumber) {
      removeEntry(new Integer(slotNumber));
   }

   /**
    * Removes an entry from table using slot number
    */
   public synchronized void removeEntry(Object key) {
      /*
       * only notifyObservers if the entry exists
       */
      Object it = entry.get(key);

      if (it == null) {
         return;
      }

      entry.remove(key);

      setChanged();
      // Observers receive the removed object, not its key.
      notifyObservers(it);
   }

   /**
    * Refreshes entries of current table.
    */
   public void refresh() {
      if (isEmpty()) {
         return;
      }

      // Observers see updating true for the whole pass and false once all entries have refreshed.
      setUpdating(true);

      // Not synchronized, so entries added during refresh may be missed until the next pass.
      // getEntries gives null when the table holds no TableEntry at all.
      TableEntry[] entries = getEntries();

      for (int i = 0; entries != null && i < entries.length; i++) {
         entries[i].refresh();
      }

      setUpdating(false);
   }

   /*
    * Refreshes the second entry of the table, if it has one
    */
   public void refreshSecondEntry() {
      if (isEmpty()) {
         return;
      }

      TableEntry[] entries = getEntries();

      if (entries != null && entries.length > 1)
         entries[1].refresh();
   }
}
