package sam.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import jclass.bwt.JCMultiColumnList;
import jclass.bwt.JCMultiColumnListComponent;

import sam.gui.dialog.TableEntryDialog;
import sam.gui.event.RowListener;
import sam.gui.popup.TableEntryPopUp;
import sam.model.CatalogSort;
import sam.model.Table;
import sam.model.TableEntry;
import sam.resource.ResourceManager;

/**
 * Base class for a panel that displays rows of data in a table.
 * The base assumption is that each row represents an instance
 * of a Java object representing a Table Entry.  This base
 * class implements the row management while the subclass
 * maintains the table headers and table-related data retrieval.
 * @see sam.model.Table
 * @see sam.model.TableEntry
 */
public abstract class TableDisplay extends Panel implements MouseListener, RowListener, Observer {
    /**
     * Alignment codes passed through setHeaderRow to setColumnAlignments.
     */
    protected static int ALIGN_LEFT = 3;
    protected static int ALIGN_MIDDLE = 4;
    protected static int ALIGN_RIGHT = 5;
    private JCMultiColumnList table;

    /**
     * A Vector maintaining the row-registered RowListener objects.
     * @see RowListener
     */
    private Vector rowHandlers = new Vector();

    /**
     * The pop-up menu handler for the panel.
     */
     private TableEntryPopUp entryPopup;

    private int counter;

    /**
     * Lookup table containing the Entry object for each row.
     */
    private Hashtable entryList = new Hashtable();

    /**
     * Array of Strings defining the column headings for the JCMultiColumnList
     */
     protected String [] headers;

     private Table dataTable;

    /**
     * Sets up the column headers from a list of keys.  The keys are expected
     * to match names in the Hashtable returned by buildSlotData
     * in the subclass
     * @param columnNames array of Strings to be used as column names
     * @param headerKeys the known header keys, matched against the column names
     * @param alignments the column alignment for each of the header keys
     */
     public void setHeaderRow(String [] columnNames, String [] headerKeys, int [] alignments) {
        // headers is kept so that buildRow puts the slot values in the same column order.
        // headerKeys and alignments are matched by index, so alignments must be at least as long
        // as headerKeys.
        headers = columnNames;
        String [] titles = new String [headers.length];
        int [] alignment = new int [headers.length];
        for (int i = 0; i < headers.length; i++) {
            int j;
            for (j = 0; j < headerKeys.length; j++)
                if (headerKeys[j].equals(headers[i])) {
                    alignment[i] = alignments[j];
                    break;
                }
            // The inner loop ran to the end, so there was no match. The column keeps alignment 0
            // and a warning is printed.
            if (j == headerKeys.length)
                System.err.println(ResourceManager.getString("Unknown column header")+": "+headers[i]);
            titles[i] = ResourceManager.getString(headers[i]);
        }
        table.setColumnButtons(titles);
        table.setColumnAlignments(alignment);
    }

    /**
     * Rewrites the display Vector with icons converted into java.awt.Image objects.  This is required
     * because the JCMultiColumnList does not use the paint method of the elements; it treats them
     * as null or a String.  By this conversion, icons in the display will become images - something
     * the JCMultiColumnList knows how to handle.
     * @param data Vector of elements (only one deep - no Vectors within a the inner Vector)
     * @see sam.gui.Icon
     */
    private Vector buildDisplayRow(Vector data) {
        // The output has one element per input slot. A null slot, or an Icon with no painted
        // image, becomes " " so the columns stay aligned.
        Vector displayRow = new Vector(data.size());
        for (int i = 0; i < data.size(); i++) {
            Object slot = data.elementAt(i);
            try {
                if (slot == null) throw new NullPointerException();
                if (slot instanceof Icon) {
                    Icon icon = (Icon)slot;
                    Image image = icon.getPaintedImage(table.getList());
                    if (image == null) throw new NullPointerException();
                    displayRow.addElement(image);
                } else
                    displayRow.addElement(slot);
            } catch (NullPointerException e) {
                displayRow.addElement(" ");
            }
        }
        return displayRow;
    }

    /**
     * Finds the index of a row object in the display list.  A return
     * value of -1 means the entry ain't there.
     * @param obj object to be found
     * @return an integer index or -1 if not found
     */
    public synchronized int findRow(Object obj) {
        // Matches by reference, not equals. This works because entryList holds the exact Vector
        // instance that was handed to the list. Hashtable.get throws on a null obj.
        Vector row = (Vector)entryList.get(obj);
        for (int i = 0; i < table.countItems(); i++) {
            if (row == table.getItem(i))
                return i;
        }
        return -1;
    }

    /**
     * Find the object associated with a particular row array
     * @param row the row to be found
     * @return The entry associated with the row
     */
    public synchronized Object findEntry(Vector row) {
        // Relies on keys() and elements() of an unchanged Hashtable enumerating in the same order.
        // count is the 1-based position of the match, and the key at that position is returned.
        if (row == null) return null;
        Object obj = null;
        Enumeration e = entryList.elements();
        int count = 0;
        try {
            while (e.hasMoreElements()) {
                count++;
                if (row == e.nextElement()) {
                    break;
                }
            }
        Enumeration o = entryList.keys();
        for (int i=0; i<count; i++)
            obj = o.nextElement();
        } catch (Exception e2) {
            return null;
        }
        return obj;
    }

    /**
     * Get the row from an event.
     * @param e MouseEvent from browser
     * @return Vector of data elements going to each column for the row
     */
    public static Vector getRow(MouseEvent e) {
        return (Vector)((JCMultiColumnListComponent)e.getComponent()).getSelectedItem();
    }

    /**
     * Adds a row to the display.
     * @param obj The object the row represents
     * @param e The entry to be displayed
     */
    public synchronized void addDisplayRow(Object obj, Vector e) {
        Vector row = buildDisplayRow(e);
        // Batching defers list redraws until refresh clears the flag, so several row changes cost
        // one repaint.
        table.setBatched(true);
        table.addItem(row);
        // Must store the same Vector that was added to the list, or the identity search in findRow
        // fails.
        entryList.put(obj,row);
    }

    /**
     * Find the entry being updated and, if found, then update this entry.
     * If the entry being updated is not in the display list, failure is signaled.
     * @param obj The object the row represents
     * @param e The entry used to replace the existing entry
     * @return TRUE if found and updated, FALSE otherwise
     */
    public synchronized boolean updateDisplayRow(Object obj, Vector e) {
        int index = findRow(obj);
        if (index < 0) return false;
        Vector row = buildDisplayRow(e);
        table.setBatched(true);
        table.replaceItem(row,index);
        // The old Vector is no longer in the list, so the mapping has to move to the new one.
        entryList.put(obj,row);
        return true;
    }

    /**
     * Remove an entry from the display table
     * @param obj object to be deleted from the display
     */
    public synchronized void removeDisplayRow(Object obj) {
        int index = findRow(obj);
        if (index < 0) return;
        table.setBatched(true);
        table.deleteItem(index);
        // The mapping is dropped only after the list row is gone, so findRow never returns an
        // index for a deleted row.
        entryList.remove(obj);
    }

    /**
     * Register a RowListener object to receive notifications on
     * rows selected in the display.
     * @param l RowListener object requesting updates
     * @see RowListener
     */
    public void addRowListener(RowListener l) {
        rowHandlers.addElement(l);
    }

    /**
     * Unregister a RowListener object so that it no longer is sent
     * notifications.
     * @see RowListener
     */
    public void removeRowListener(RowListener l) {
        rowHandlers.removeElement(l);
    }

    /**
     * Signals that a row has been clicked.  By default, this method does nothing.
     * @param e MouseEvent object to be sent on to subscribing RowListener objects
     */
    public void rowClicked(MouseEvent e) {
        return;
    }

    /**
     * Signals that a row has been right-clicked.  By default, the PopUp menu is shown
     * if it exists
     * @param e MouseEvent object to be sent on to subscribing RowListener objects
     */
    public void rowRightClicked(MouseEvent e) {
        if (entryPopup == null) return;
        TableEntry entry = (TableEntry)findEntry((Vector)((JCMultiColumnListComponent)e.getSource()).getSelectedItem());
        if (entry != null)
            entryPopup.show(entry,(Component)e.getSource(),e.getX(),e.getY());
    }

    /**
     * Signals that a row has been double-clicked.  By default, the
     * entry dialog box is shown.
     * @param e MouseEvent object to be sent on to subscribing RowListener objects
     */
    public void rowDoubleClicked(MouseEvent e) {
        TableEntryDialog dialog = getDialogBox();
        if (dialog == null) return;
        TableEntry entry = (TableEntry)findEntry((Vector)((JCMultiColumnListComponent)e.getSource()).getSelectedItem());
        if (entry != null) {
            dialog.show(entry);
        }
    }

    /**
     * Notify listeners that a mouse-related action has occurred.
     * @param l MouseEvent to be delivered
     */
    private void notifyRowListeners(MouseEvent l, boolean rightClick, boolean doubleClick) {
        // Right click takes precedence over double click, and each listener receives exactly one
        // call.
        if (rowHandlers.isEmpty()) return;
        for (Enumeration e = rowHandlers.elements(); e.hasMoreElements(); ) {
            if (rightClick)
                ((RowListener)e.nextElement()).rowRightClicked(l);
            else
                if (doubleClick)
                    ((RowListener)e.nextElement()).rowDoubleClicked(l);
                else
                    ((RowListener)e.nextElement()).rowClicked(l);
        }
    }

    public void mouseClicked(MouseEvent l) {
        boolean rightClick, doubleClick;
        doubleClick = l.getClickCount() > 1;
        // The test uses equality, so a click combined with a modifier key counts as a plain click.
        rightClick = (l.getModifiers() == InputEvent.BUTTON3_MASK) || (l.getModifiers() == InputEvent.BUTTON2_MASK);
        notifyRowListeners(l,rightClick,doubleClick);
    }

    public void mouseEntered(MouseEvent l) {
    }

    public void mouseExited(MouseEvent l) {
    }

    public void mousePressed(MouseEvent l) {
    }

    public void mouseReleased(MouseEvent l) {
    }

    /**
     * Refresh the display
     */
    public void refresh() {
        // Clearing the batched flag triggers the deferred redraw. If nothing is pending, this does
        // nothing.
        if (!table.getBatched()) return;
        table.setBatched(false);
    }

    public int getRowHeight() {
        return table.getRowHeight();
    }

    /**
     * Attach a pop-up menu to the display.  This pop-up menu is shown
     * when a row is right-clicked.
     * @param m TableEntryPopUp object to be used
     * @see sam.gui.popup.TableEntryPopUp
     */
    public void setPopupMenu(TableEntryPopUp m) {
        entryPopup = m;
        // The pop-up must be added to a component before it can be shown over it.
        add(entryPopup);
    }

    /**
     * Builds the row vector to be passed to the table.
     * This method chooses the elements out of the hashtable in the expected
     * order defined by the column headers.
     * @param entry the table entry the row is built from
     * @return Vector containing the newly-built row
     */
    private Vector buildRow(TableEntry entry) {
        Vector info = new Vector();
        Hashtable map = buildSlotData(entry);
        for (int i = 0; i < headers.length; i++) {
            try {
                // A header with no slot in the map yields null, which buildDisplayRow later shows
                // as " ".
                info.addElement(map.get(headers[i]));
            } catch (Exception e) {
                info.addElement(" ");
            }
        }
        return info;
    }

    /**
     * This method reacts to data changes in the Table Entries and in the table itself.
     * @param o Observable object - must be a TableEntry or a Table object
     * @param arg an Object to aid in updating the display.  For the table, an Integer is the index
     * of an added entry, a TableEntry is a removed entry and null requests a refresh.
     */
    public void update(Observable o, Object arg) {
        if (o instanceof TableEntry)
            updateRow((TableEntry)o);
        else if (o instanceof Table) {
            // An Integer means an entry was added at that index, a TableEntry means one was
            // removed, and null asks for a redraw. Redraws are skipped while the table is in a
            // bulk update.
            if (arg instanceof Integer)
                addRow((TableEntry)dataTable.getEntry(((Integer)arg).intValue()));
            else if (arg instanceof TableEntry)
                removeRow((TableEntry)arg);
            else if (arg == null && !dataTable.isUpdating()) refresh();
        }
    }

    /**
     * Used to add a row to the display.
     * @param entry entry to be added to the row
     */
    private void addRow(TableEntry entry) {
        addDisplayRow(entry,buildRow(entry));
        // Observing the entry makes later changes to it arrive in update as a row replacement.
        // removeRow undoes this.
        entry.addObserver(this);
        if (!dataTable.isUpdating()) refresh();
    }

    /**
     * Called when a user requests a row replacement.
     * @param entry TableEntry object to be used to build the row
     */
    private void updateRow(TableEntry entry) {
        updateDisplayRow(entry,buildRow(entry));
        if (!dataTable.isUpdating()) refresh();
    }

    /**
     * Called when a user requests a row to be removed from the display.
     * Note that the database itself is not altered - just the displayed
     * elements.
     * @param entry table entry to be deleted
     */
    private void removeRow(TableEntry entry) {
        // The observer is detached first so the removed entry can no longer trigger an update of
        // its row.
        entry.deleteObserver(this);
        removeDisplayRow(entry);
        if (!dataTable.isUpdating()) refresh();
    }

    public Table getDataTable() { return dataTable; }

    /**
     * Used by subclasses to build hashtables of the row data
     * from the display
     * @param t Table Entry to be display by the row
     * @return Hashtable mapping slot names to values
     */
    protected abstract Hashtable buildSlotData(TableEntry t);

    /**
     * This method must be provided by the subclass so that the
     * table may obtain the column headers and set up the return
     * Arrays.  This method should also do any other pre-initialization
     * required by the subclass.
     * @param entries the Table Entries being used as information source
     */
    protected abstract void defineHeaders(Table entries);

    /**
     * Must be specified by the subclass to aid in display-entry Updates.
     * The dialog box is shown when a row is double-clicked.
     * @return TableEntryDialog object to be used to edit data
     * @see sam.gui.dialog.TableEntryDialog
     */
    protected abstract TableEntryDialog getDialogBox();

    /**
     * Constructor for TableDisplay object.  The entries already in the
     * table are added as rows and the table is then observed for changes.
     * @param dataTable the Table containing the Entry objects
     */
    TableDisplay(Table dataTable) {
        CatalogSort tableSort = new CatalogSort();
        this.dataTable = dataTable;
        setLayout(new GridLayout(1,1));
        setBackground(Color.lightGray);
        int size = dataTable.getSize();
        // An empty table still gets a list sized for one visible row.
        if (size == 0) size = 1;
        table = new JCMultiColumnList(size,false);
        table.getList().addMouseListener(this);
        table.getList().setBackground(Color.white);
        table.setSpacing(5);
        table.setRowHeight(GUIManager.getIconHeight(GUIManager.MIN_ICON));
        table.setBackground(Color.lightGray);
        table.setFont(new Font("Monospaced",Font.PLAIN,GUIManager.getFontPointSize(GUIManager.NORM_FONT)));
        table.setColumnLabelSortMethod(tableSort);
        add(table);
        // Must run before any addRow, because buildRow depends on headers.
        defineHeaders(dataTable);
        try {
            TableEntry [] entries = dataTable.getEntries();
            if (entries != null) {
                for (int i = 0; i < entries.length; i++) {
                    addRow(entries[i]);
                }
                invalidate();
            }
        } catch (Exception e) {}
        // Registered only after the existing entries are added, so those rows are not added a
        // second time through update.
        dataTable.addObserver(this);
        // The panel listens to itself, so the default row-click behaviours (pop-up and dialog)
        // take effect.
        addRowListener(this);
        // Initial display is sorted on the first column.
        table.sortByColumn(0,tableSort,0);
    }
}
