package sam.gui.event;

import java.awt.event.ActionEvent;

/**
 * Callbacks for the OK, Cancel and Apply buttons of a dialog box.
 */
public interface DialogButtonsListener
{

public abstract void buttonOK(ActionEvent e);

public abstract void buttonCancel(ActionEvent e);

public abstract void buttonApply(ActionEvent e);

}
