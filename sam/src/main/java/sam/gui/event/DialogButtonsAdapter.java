package sam.gui.event;

import java.awt.event.ActionEvent;

/**
 * Empty implementations so listeners need only override the buttons they care about.
 */
public class DialogButtonsAdapter implements DialogButtonsListener
{

public void buttonOK(ActionEvent e) {}

public void buttonCancel(ActionEvent e) {}

public void buttonApply(ActionEvent e) {}

}
