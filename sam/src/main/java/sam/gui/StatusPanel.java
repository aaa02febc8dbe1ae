package sam.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

/**
 * Base class for a panel that displays some status information.
 * These StatusPanels are usually displayed in a status Dialog
 * Box.  This dialog box can be displayed in read-only mode (no
 * data can be changed) or in read-write mode, in which data
 * in any of the StatusPanel objects attached to the dialog
 * can be edited.  Information cannot be automatically updated so it
 * is important that the set-up method be called when the dialog is
 * redisplayed.
 */
public abstract class StatusPanel extends Panel {
    /**
     * Layout Manager for this Panel.
     * @see GridBagLayout
     */
    protected GridBagLayout gridBag = new GridBagLayout();

    /**
     * The options to be used when adding fields to the gridbag layout
     * @see GridBagConstraints
     */
    protected GridBagConstraints options = new GridBagConstraints();

    /** The current font object for this class. */
    protected Font normalFont;

    /**
     * Starts as true; this class only stores the flag, and nothing here reads it apart from
     * isEditable.
     */
    private boolean editable = true;

    /**
     * Starts false and is only changed through setInitialized, normally by a subclass once setup
     * has run.
     */
    private boolean initialized;

    /**
     * Is the Class editable?
     * @return indication of editability
     */
    public boolean isEditable() {
        return editable;
    }

    /**
     * Has the Class been initialized?
     * @return indication / initialization
     */
    public boolean isInitialized() {
        return initialized;
    }

    protected void setInitialized(boolean val) {
        initialized = val;
    }

    /**
     * Set the editable flag for the panel.
     *
     * @param val TRUE makes the status entries editable, FALSE prevents editing
     */
    public void setEditable(boolean val) {
        editable = val;
    }

    /**
     * Carry out any changes made on display. This method gives the property-display class a
     * chance to make changes to the objects it is displaying.
     * @return TRUE if no data errors detected, FALSE otherwise
     */
     public boolean apply() {
         return true;
     }

    /**
     * Carry out any actions that must be done before displaying some else.  By default,
     * any changes made are applied.
     * @return TRUE if no data errors detected, FALSE otherwise
     */
     public boolean close() {
         // By default, closing saves any changes, so a failing apply also makes close fail.
         return apply();
     }

    /**
     * Cancel the status change.  Override this method if permanent changes have been
     * made to any data fields.  By default, this method does nothing.
     */
     public void cancel() {
     }

    /**
     * Method called to request that the Panel redraw any field values using current data.
     */
    public void refresh() {
    }

    /**
     * Makes the most recently added component end its grid row. gridwidth is saved and restored so
     * that later additions keep their own width.
     */
    protected void addEndLine() {
        int tempWidth = options.gridwidth;
        options.gridwidth = GridBagConstraints.REMAINDER;
        try {
            // On an empty panel the index is -1 and getComponent throws. The exception is
            // swallowed, so this call does nothing in that case.
            gridBag.setConstraints(getComponent(getComponentCount() - 1),options);
        } catch (Exception e) {}
        options.gridwidth = tempWidth;
    }

    protected void addLabel(String label) {
        Label textLabel = new Label(label);
        textLabel.setFont(normalFont);
        addComponent(textLabel);
    }

    protected void addComponent(Component c) {
        gridBag.setConstraints(c,options);
        c.setFont(normalFont);
        add(c);
    }

    /**
     * Puts the label and its value into one child panel, laid out by its own constraints, so that
     * addComponent places the pair as a single cell using the current options.
     */
    protected void addField(String label, String val) {
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        Container elements = new Panel(layout);
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.NONE;
        Component c = new Label(label);
        c.setFont(normalFont);
        constraints.gridwidth = 1;
        layout.setConstraints(c,constraints);
        elements.add(c);
        c = new Label(val);
        c.setFont(normalFont);
        c.setBackground(Color.white);
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        layout.setConstraints(c,constraints);
        elements.add(c);
        addComponent(elements);
    }

    /**
     * Same layout as addField, but the value is an editable TextField. It is returned so the
     * caller can read it back when applying changes.
     */
    protected TextField addInputField(String label, String val, int width) {
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        Container elements = new Panel(layout);
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.NONE;
        Component c = new Label(label);
        c.setFont(normalFont);
        constraints.gridwidth = 1;
        layout.setConstraints(c,constraints);
        elements.add(c);
        TextField t = new TextField(val,width);
        t.setFont(normalFont);
        t.setBackground(Color.white);
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        layout.setConstraints(t,constraints);
        elements.add(t);
        addComponent(elements);
        return t;
    }

    /**
     * This method builds the components in the panel.  It must be implemented.
     */
    public abstract void setup();

    /**
     * The font must exist before any add* call, because each one applies normalFont. The layout is
     * set here so constraints given to gridBag take effect.
     */
    public StatusPanel() {
        normalFont = new Font("SansSerif",Font.PLAIN,GUIManager.getFontPointSize(GUIManager.NORM_FONT));
        setLayout(gridBag);
    }
}
