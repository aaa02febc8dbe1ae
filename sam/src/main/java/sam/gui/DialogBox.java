/*
 * Builds a modal AWT dialog whose content panels share one GridBagLayout and whose buttons are
 * made by addButtons from a bit mask of OK, APPLY and CANCEL. Each button press goes through
 * actionPerformed, which picks OK, Apply or Cancel from the button label and calls the matching
 * method on every registered DialogButtonsListener. The dialog registers itself, so its own close,
 * apply and cancel run alongside any other listeners. Panels added as StatusPanel are also kept in
 * a list, so show, apply, close and cancel reach their setup, apply, close and cancel hooks in the
 * order the panels were added.
 */
package sam.gui;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

import sam.gui.event.DialogButtonsListener;
import sam.resource.ResourceManager;

//
// This class implements a modal DialogBox.
// It has one or more buttons (OK, APPLY, CANCEL) which handle
// its behavior.
// Panels are added with addPanel and the button panel is
// created with addButtons.
//
public class DialogBox extends    Dialog
                       implements  ActionListener,
                                   DialogButtonsListener
{
  /**
   * Bit flags combined with | for addButtons; for example OK | CANCEL is 5.
   */
  public static final int OK = 1;
  public static final int APPLY = 2;
  public static final int CANCEL = 4;

  // uses a grid bag layout
  protected GridBagLayout gridBag = new GridBagLayout();


  /**
   * Set by setFlowHorizontal and read by addPanel and addButtons when they lay out, so it must be
   * set before they run. When true, content panels sit side by side in one row and the buttons
   * stack in a single column.
   */
  private boolean horizontal;

  // record StatusPanel objects added as statusPanels.
  private Vector statusPanels = new Vector();

  /**
   * Listeners told of every button press, in order of registration; addButtons adds the dialog
   * itself.
   */
  private Vector buttonHandlers = new Vector();

  /**
   * Holds OK after close and CANCEL after cancel, including a cancel caused by closing the window;
   * it is 0 before either runs. close records OK even when a panel refuses to close.
   */
  int closeStatus;

  //
  // this method returns the parent frame of a given component
  // that is the first ancestor of the component that is a Frame
  //
  static public Frame getParentFrame(Container c)
  {
    // Walks up the parent chain, so the container must have a Frame ancestor; past the top
    // getParent gives null and the next step would fail on it.
    Component agent = c.getParent();

    while (!(agent instanceof Frame)) agent = agent.getParent();
    return (Frame)agent;
  }

  public void addButtonListener(DialogButtonsListener listener)
  {
    buttonHandlers.addElement(listener);
  }

  public void removeButtonListener(DialogButtonsListener listener)
  {
    buttonHandlers.removeElement(listener);
  }

  public void actionPerformed(ActionEvent event)
  {
    if (buttonHandlers.isEmpty()) return;

    // Commands are matched against the same localized labels that addButtons puts on the buttons,
    // so any other command, including the Cancel label, is handled as a cancel.
    boolean ok = event.getActionCommand().equals(ResourceManager.getString("OK"));
    boolean apply = event.getActionCommand().equals(ResourceManager.getString("Apply"));

    Enumeration e = buttonHandlers.elements();
    while (e.hasMoreElements()) {
      // Call appropriate handler
      if (ok) ((DialogButtonsListener)e.nextElement()).buttonOK(event);
      else if (apply)
        ((DialogButtonsListener)e.nextElement()).buttonApply(event);
      else ((DialogButtonsListener)e.nextElement()).buttonCancel(event);
    }
  }

  public void buttonOK(ActionEvent e)
  {
    close();
  }

  public void buttonCancel(ActionEvent e)
  {
    cancel();
  }

  public void buttonApply(ActionEvent e)
  {
    apply();
  }

  //
  // button panel factory
  //
  public void addButtons(int buttonsMask)
  {
    Panel buttonPanel = new Panel();
    // The point size comes from GUIManager's current screen class, so GUIManager must be
    // initialized before buttons are made.
    Font f = new Font("SansSerif",Font.BOLD,GUIManager.getFontPointSize(GUIManager.NORM_FONT));

    int rows = 1;
    // The grid size is the bit length of the mask: 7 shifts to 3, then 1, then 0, giving 3 cells,
    // while OK alone gives 1.
    int mask = buttonsMask;
    while ((mask >>= 1) != 0) rows++;

    GridLayout flow;
    if (this.horizontal) flow = new GridLayout(rows, 1);
    else flow = new GridLayout(1, rows);
    flow.setVgap(10);
    flow.setHgap(10);
    buttonPanel.setLayout(flow);

    if ((buttonsMask & OK) == OK) {
      Button b = new Button(ResourceManager.getString("OK"));
      b.setFont(f);
      b.addActionListener(this);
      buttonPanel.add(b);
    }

    if ((buttonsMask & APPLY) == APPLY) {
      Button b = new Button(ResourceManager.getString("Apply"));
      b.setFont(f);
      b.addActionListener(this);
      buttonPanel.add(b);
    }

    if ((buttonsMask & CANCEL) == CANCEL) {
      Button b = new Button(ResourceManager.getString("Cancel"));
      b.setFont(f);
      b.addActionListener(this);
      buttonPanel.add(b);
    }

    // The button panel spans the rest of its row and keeps its preferred size, unlike content
    // panels, which stretch.
    GridBagConstraints c = new GridBagConstraints();
    c.fill = GridBagConstraints.NONE;
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.gridheight = 1;
    c.insets = new Insets(5,5,5,5);

    gridBag.setConstraints(buttonPanel, c);
    add(buttonPanel);
    // Registers the dialog as its own listener so its buttons reach close, apply and cancel;
    // calling addButtons twice registers it twice.
    addButtonListener(this);
  }

  private void positionDialog(Frame parent)
  {
    Dimension parentSize = parent.getSize();
    Dimension mySize     = getSize();
    Point location       = parent.getLocation();
    Point myLocation     = new Point(location);

    // Centers the dialog over the parent: a parent at (100, 50) sized 800x600 with a 400x300
    // dialog gives (300, 200). A dialog larger than its parent lands left of or above the parent's
    // corner.
    myLocation.y += (parentSize.height - mySize.height)/2;
    myLocation.x += (parentSize.width - mySize.width)/2;

    setLocation(myLocation);
  }

  //
  // the dialog is modal: the show method
  // doesn't return until the dialog is closed;
  // the dispose method is invoked on a closed dialog
  //
  public void show()
  {
    Frame f = getParentFrame(this);
    f.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    // Panels are set up before pack so their contents count in the packed size, and pack runs
    // before positionDialog because centering needs the final size.
    setupPanels();
    pack();
    positionDialog(f);
    // Blocks here until the modal dialog is disposed, so the parent frame keeps the wait cursor
    // for as long as the dialog is open.
    super.show();
    f.setCursor(Cursor.getDefaultCursor());
  }

  public void apply()
  {
    applyPanels();
  }

  public boolean close()
  {
    closeStatus = OK;
    // The dialog is disposed only when every status panel accepts the close; otherwise it stays
    // open and false is returned.
    if (closePanels()) {
      dispose();
      return true;
    }
    return false;
  }

  public void cancel()
  {
    closeStatus = CANCEL;
    // Cancel cannot be refused: panels are told to cancel and the dialog is disposed regardless.
    cancelPanels();
    dispose();
  }

  public void addPanel(Panel panel)
  {
    GridBagConstraints c = new GridBagConstraints();
    // Content panels stretch both ways with equal weights, so they share extra space evenly.
    c.fill = GridBagConstraints.BOTH;
    if (horizontal) c.gridwidth = 1;
    else            c.gridwidth = GridBagConstraints.REMAINDER;
    c.gridheight = 1;
    c.weightx = 1.0f;
    c.weighty = 1.0f;

    gridBag.setConstraints(panel, c);
    add(panel);
  }

  public void addPanel(StatusPanel panel)
  {
    addPanel((Panel)panel);
    // Keeping the panel in statusPanels, besides laying it out, is what lets the lifecycle methods
    // below reach it.
    statusPanels.addElement(panel);
  }

  public void setupPanels()
  {
    for (int i = 0; i < statusPanels.size(); i++)
      ((StatusPanel)statusPanels.elementAt(i)).setup();
  }

  public void applyPanels()
  {
    for (int i = 0; i < statusPanels.size(); i++)
      ((StatusPanel)statusPanels.elementAt(i)).apply();
  }

  public boolean closePanels()
  {
    boolean success = true;
    // Every panel's close is called even after one fails, so each one runs; the result is false if
    // any of them returned false.
    for (int i = 0; i < statusPanels.size(); i++)
      if (!((StatusPanel)statusPanels.elementAt(i)).close()) success = false;

     return success;
  }

  public void cancelPanels()
  {
    for (int i = 0; i < statusPanels.size(); i++)
      ((StatusPanel)statusPanels.elementAt(i)).cancel();
  }

  public void setFlowHorizontal(boolean horizontal)
  {
    this.horizontal = horizontal;
  }

  public int closeStatus()
  {
    return closeStatus;
  }

  public DialogBox(String title, Container container) {
    // The owner is the Frame found above the container, so the container must already sit in a
    // frame hierarchy when the dialog is built.
    super(getParentFrame(container), title);

    setLayout(gridBag);

    // Closing the window from its title bar is handled the same as pressing Cancel.
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent event) {
        cancel();
      }
    });

    setModal(true);
  }
}
