package sam.gui;

import java.awt.Component;
import java.awt.Font;
import java.awt.MenuComponent;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

/**
 * Generic interface for displaying pop-up menus. Definitive abstract superclass of pop up menus. Other pop-up menus extend this class and implement handleCommand() to handle a call for that menu.
 */

public abstract class PopUp extends PopupMenu implements ActionListener {
    
    /**
     * Shows a dialog off the calling thread, so a modal show() does not block the menu's event
     * handling.
     */
    private static class DialogThread extends Thread {

        private PopUp popUp;
        DialogBox dialogBox;
        
        public void run() {

            dialogBox.show();
        }
        
        DialogThread(PopUp p, DialogBox d) {

            popUp = p;
            dialogBox = d;
        }
    }
    
    protected Component parentComponent;
    
    
    /**
     * Distributes action events to <code>handleCommand</code>.
     * @param event an action event
     */
    
    public void actionPerformed(ActionEvent event) {

        handleCommand(event.getActionCommand());
    }
    
    
    /**
     * Handles the command attached to this pop-up menu.
     * @param command string command to be executed
     */
    public abstract void handleCommand(String command);
    
    
    /**
	 * Called by show() to set up menu.
	 */
    public abstract void setupMenu();
    
    
    /**
     * Rebuilds the menu items and shows the menu on the parent component.
     */
    
    public void show() {

	try
        {
	    Font currentFont = getFont();
	    // A highlighted bold font from the last showing is reset to plain; failures, for example
	    // when no font is set, are ignored.
	    if (currentFont.isBold())
		setFont(new Font(currentFont.getName(), Font.PLAIN, currentFont.getSize()));
        }
	catch (Exception ex) {}
    
	// The items are rebuilt on every showing, so setEnabled and setHighlighted only affect the
	// current showing and must be called from setupMenu.
	removeAll();
	setupMenu();
	// Shown at a fixed offset of (5,5) on the parent component rather than at the pointer.
	show(parentComponent, 5, 5);
    }
    
    
    /**
     * Shows this menu at the mouse click point.
     * @param event the mouse event whose source and location are used
     */
    
    public void show(MouseEvent event) {

        try {

            Font currentFont = getFont();
            if (currentFont.isBold()) {
                setFont(new Font(currentFont.getName(), Font.PLAIN,
                                 currentFont.getSize()));
            }
        } catch (Exception ex) {
        }

        removeAll();
        setupMenu();
        // The event source must be a Component that this menu is added to, or AWT throws.
        show((Component) event.getSource(), event.getX(), event.getY());
    }
    
    
    /**
     * Add the given menu item
     */
    public void addMenuItem(String label, boolean enabled) {
        
        MenuItem item = new MenuItem(label);
        item.setEnabled(enabled);
        item.addActionListener(this);
        add(item);
    }
    
    
    /**
     * Returns existing menu item matching the String name. Compares the name specified to the menu item's label.
     * @return the item found, if any
     * @param name searches for an item with this label
     */
    
    private MenuItem findMenuItem(String name) {
        
        // Returns the first item whose label matches; labels are compared exactly, case included.
        for (int i= 0; i < getItemCount(); i++) {

            if (getItem(i).getLabel().equals(name))
                return getItem(i);
        }
        return null;
    }
    
    
    /**
     * Sets existing menu item matching the String name enabled or not.
     */
    
    public void setEnabled(String name, boolean state) {

        // An unknown name is ignored: the null from findMenuItem throws here and is caught.
        try {
            findMenuItem(name).setEnabled(state);
        } catch (Exception ex) {
        }
    }
    
    
    /**
     * Sets existing menu item matching a String name to highlighted font.
     * @param name menu item's label
     */
    
    public void setHighlighted(String name) {

        try {
            MenuComponent item = findMenuItem(name);
            // A menu item may return a null font, in which case the exception is swallowed and the
            // item is not highlighted.
            Font currentFont = item.getFont();
            item.setFont(new Font(currentFont.getName(), Font.BOLD,
                                  currentFont.getSize()));
        }

        catch (Exception ex) {
        }
    }
    
    
    /**
     * Open a dialog box on a new thread.
     */
    
    public void doDialogBox(DialogBox box) {

        DialogThread d = new DialogThread(this, box);
        d.start();
    }
    
    
    public PopUp(String label, Component component)
        {
            super(label);
            parentComponent = component;
        }
}
