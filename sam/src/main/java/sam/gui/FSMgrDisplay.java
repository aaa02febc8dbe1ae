/*
 * Lists a set of MassStorage file systems in a three-column table of name, mount point and
 * percentage full, and keeps each row in step by observing the file systems. entryList maps each
 * file system to the exact Vector put into the table, so findRow locates a row by reference and
 * findFilesystem maps a selected row back to its file system. Each table edit switches the list
 * into batched mode, and refresh switches it back. Mouse clicks on the list go to the registered
 * RowListeners; the panel registers itself, and a double click opens an FSDialog for the chosen
 * file system.
 */
package sam.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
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

import sam.gui.dialog.FSDialog;
import sam.gui.event.RowListener;
import sam.gui.popup.TableEntryPopUp;
import sam.model.MassStorage;
import sam.model.Table;
import sam.resource.ResourceManager;

public class FSMgrDisplay extends Panel
                          implements MouseListener,
                                     RowListener,
                                     Observer
{
  /**
   * The full set of known headers with their alignments, matched by position; setHeaderRow looks
   * each shown header up here.
   */
  private static final String[] columnHeaders =
                                {"Family set",
                                 "Mount point",
                                 "% Full"};

  private static final int[] columnAlignments =
                             {TableDisplay.ALIGN_RIGHT,
                              TableDisplay.ALIGN_RIGHT,
                              TableDisplay.ALIGN_RIGHT};

  /**
   * The headers actually shown, in order; each one must also appear in columnHeaders to get its
   * alignment.
   */
  private static final String[] defaultHeaders =
                                {"Family set",
                                 "Mount point",
                                 "% Full"};

  private MassStorage[]         filesystems;
  private JCMultiColumnList     table;
  private Vector                rowHandlers = new Vector();
  private Hashtable             entryList = new Hashtable();
  private TableEntryPopUp       entryPopup;
  private Table                 dataTable;
  private String[]              headers;


  /**
   * For each shown header, the alignment comes from the matching columnHeaders entry and the
   * button label from its localized string. An unknown header is reported on standard error and
   * keeps the default alignment of 0, but it is still shown.
   */
  private void setHeaderRow(String[] headers, String[] columnHeaders, int[] columnAlignments)
  {
    this.headers = headers;

    String[] ids = new String[this.headers.length];
    int[] alignments = new int[this.headers.length];
    for (int i = 0; i < this.headers.length; i++) {
      // Look up the index in the list of all the headers
      int j = 0;
      for (; j < columnHeaders.length; j++) {
        if (columnHeaders[j].equals(this.headers[i])) {
          alignments[i] = columnAlignments[j];
          break;
        }
      }
      if (j == columnHeaders.length) {
        // Couldn't find header
        System.err.println(ResourceManager.getString("Unknown column header") + ":" + this.headers[i]);
      }
      ids[i] = ResourceManager.getString(this.headers[i]);
    }
    table.setColumnButtons(ids);
    table.setColumnAlignments(alignments);
  }

  private void defineHeaders()
  {
    setHeaderRow(defaultHeaders, columnHeaders, columnAlignments);
  }

  public DialogBox getDialogBox()
  {
    return null;
  }

  public void refresh()
  {
    // Does nothing unless an edit has left the list batched.
    if (!table.getBatched()) return;
    table.setBatched(false);
  }

  private void addAllRows()
  {
    int i;

    // An exception from any file system stops the loop, so later file systems get neither a row
    // nor this panel as an observer.
    try {
      if (filesystems != null)
        for (i = 0; i < filesystems.length; i++) {
          addRow(filesystems[i]);
          filesystems[i].addObserver(this);
        }
    } catch (Exception e) {
      return;
    }

  }

  private Vector buildRow(MassStorage entry)
  {
    Vector newRow = new Vector();

    newRow.addElement(entry.getName());
    // Unmounted entries get blank cells so every row keeps three cells.
    if (entry.isMounted()) {
      newRow.addElement(entry.getMountPath());
      newRow.addElement(new Integer(entry.getPercentageFull()));
    } else {
      newRow.addElement(" ");
      newRow.addElement(" ");
    }

    return newRow;
  }

  private void addRow(MassStorage entry)
  {
    addDisplayRow(entry, buildRow(entry));
    refresh();
  }

  private void removeRow(int index, MassStorage entry)
  {
    Vector row = (Vector)table.getItem(index);

    removeDisplayRow(index);
    entryList.remove(row);

    refresh();
  }

  private void updateRow(int index, MassStorage entry)
  {
    updateDisplayRow(index, entry, buildRow(entry));
    refresh();
  }

  /**
   * A shallow copy: the table and entryList receive a new Vector rather than the one passed in, so
   * lookups must use the stored copy.
   */
  private Vector buildDisplayRow(Vector entry)
  {
    int i;
    Vector newRow = new Vector(entry.size());

    for (i = 0; i < entry.size(); i++) {
      newRow.addElement(entry.elementAt(i));
    }
    return newRow;
  }

  private void notifyRowListeners(MouseEvent event, boolean rightClick, boolean doubleClick)
  {
    if (rowHandlers.isEmpty()) return;

    Enumeration e = rowHandlers.elements();
    // A right click takes precedence over a double click, so a right double-click is reported only
    // as a right click.
    while (e.hasMoreElements()) {
      // call appropriate handler
      if (rightClick) ((RowListener)e.nextElement()).rowRightClicked( event );
      else if (doubleClick) ((RowListener)e.nextElement()).rowDoubleClicked( event );
      else ((RowListener)e.nextElement()).rowClicked( event );
    }
  }

  public synchronized void addDisplayRow(MassStorage entry, Vector row)
  {
    Vector newRow = buildDisplayRow(row);
    table.setBatched(true);
    table.addItem(newRow);
    // Stores the same Vector given to the table, so findRow can later match it by reference.
    entryList.put(entry,newRow);
  }

  public synchronized void removeDisplayRow(int rowN)
  {
    // A negative index, such as findRow returns for a missing entry, is ignored.
    if (rowN < 0) return;

    table.setBatched(true);
    table.deleteItem(rowN);
  }

  public synchronized boolean updateDisplayRow(int rowN, MassStorage entry, Vector row)
  {
    Vector newRow = buildDisplayRow(row);
    table.setBatched(true);
    table.replaceItem(newRow,rowN);
    // Replaces the stored row so that later lookups match the new Vector.
    entryList.put(entry,newRow);

    return true;
  }

  public synchronized int findRow(MassStorage entry)
  {
    // Returns -1 when the entry has no stored row or that row is not among the list's items;
    // matching is by reference, not by content.
    Vector row = (Vector)entryList.get(entry);
    int rowIndex = -1;

    for (int i = 0; i < table.countItems(); i++)
      if (row == (Vector)table.getItem(i)) {
        rowIndex = i;
        break;
      }
    return rowIndex;
  }

  public synchronized MassStorage findFilesystem(Vector row)
  {
    if (row == null) return null;

    // Counts the values visited up to and including the matching row, then steps the key
    // enumeration the same number of times. This relies on keys() and elements() walking the
    // Hashtable in the same order. Any exception gives null.
    Enumeration e = entryList.elements();
    int i = 0;

    try {
      while (e.hasMoreElements()) {
        i++;
        if (row == (Vector)e.nextElement()) break;
      }
      e = entryList.keys();
      MassStorage mss = null;
      for (int j = 0; j < i; j++)
        mss = (MassStorage)e.nextElement();
      return mss;
    } catch (Exception ex) {
      return null;
    }
  }

  public static Vector getRow(MouseEvent event)
  {
    // The event source is the list returned by table.getList, the only component this panel
    // listens to.
    JCMultiColumnListComponent list = (JCMultiColumnListComponent)event.getComponent();
    Vector row = (Vector)list.getSelectedItem();

    return row;
  }

  public void addRowListener(RowListener listener)
  {
    rowHandlers.addElement(listener);
  }

  public void removeRowListener(RowListener listener)
  {
    rowHandlers.removeElement(listener);
  }

  public void rowClicked(MouseEvent event)
  {
  }

  public void rowRightClicked(MouseEvent event)
  {
  }

  public void rowDoubleClicked(MouseEvent event)
  {
    MassStorage fs = findFilesystem(getRow(event));

    if (fs != null) {
      DialogBox dialog = new FSDialog(this, fs);
      if (dialog != null) dialog.show();
    }
  }

  public void update( Observable o, Object arg )
  {
    MassStorage mss = (MassStorage)o;
    // findRow gives -1 when this file system has no row yet.
    int index = findRow(mss);
    if (index < 0) addRow(mss);
    updateRow(index, mss);
  }

  public void mouseClicked(MouseEvent event)
  {
    boolean doubleClick = event.getClickCount() > 1;

    // Only a click whose modifiers are exactly button 3 or exactly button 2 counts as a right
    // click; with a modifier key held, it is treated as an ordinary click.
    notifyRowListeners(event,
                       event.getModifiers() == InputEvent.BUTTON3_MASK ||
                       event.getModifiers() == InputEvent.BUTTON2_MASK,
                       doubleClick);
  }

  public void mouseEntered(MouseEvent event)
  {
  }

  public void mouseExited(MouseEvent event)
  {
  }

  public void mousePressed(MouseEvent event)
  {
  }

  public void mouseReleased(MouseEvent event)
  {
  }

  public FSMgrDisplay(MassStorage[] fs)
  {
    filesystems = fs;
    setLayout(new GridLayout(1, 1));
    setBackground(Color.lightGray);

    // The visible row count is the number of file systems clamped to 1 through 4: none gives 1,
    // and seven give 4.
    int rowCount = filesystems.length;
    if (rowCount == 0) rowCount = 1;
    else if (rowCount > 4) rowCount = 4;

    table   = new JCMultiColumnList(rowCount, false);

    table.getList().setBackground(Color.white);
    table.setSpacing(5);
    table.setRowHeight(20);
    table.setBackground(Color.lightGray);
    table.setFont(new Font("Monospaced",Font.PLAIN,GUIManager.getFontPointSize(GUIManager.NORM_FONT)));
    table.getList().addMouseListener(this);

    add(table);

    // Headers are set before any rows are added, and the panel registers as its own row listener
    // so double clicks reach rowDoubleClicked.
    defineHeaders();
    addAllRows();
    addRowListener(this);
  }
}
