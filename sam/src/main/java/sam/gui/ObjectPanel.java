/*
 * Routes mouse clicks on the panel: a right click shows the pop-up menu at the click point if one
 * is set, a double click shows a dialog box, and a left click does nothing.
 */
package sam.gui;

import java.awt.event.MouseEvent;

import sam.gui.event.MouseClicksListener;

public class ObjectPanel extends ClickPanel implements MouseClicksListener 
{
    private DialogBox dialogBox;
    private PopUp popupMenu;

    public void mouseLeftClicked( MouseEvent e ) 
    {
    }

    public void mouseRightClicked( MouseEvent e ) 
    {
        if (popupMenu == null) return;

        this.popupMenu.show(e); 
    }

    public void mouseDoubleClicked( MouseEvent e )
    {
        if (dialogBox == null)
        {
            // Fetched lazily and cached. The base getDialogBox just returns this field, so a
            // dialog comes only from setDialogBox or an override.
            dialogBox = getDialogBox();
        }
        if (dialogBox == null)
        {
            return;
        }
        dialogBox.show();
    }

    public void setPopupMenu(PopUp p) 
    {
        if (popupMenu != null)
        {
            remove(popupMenu);
        }
        popupMenu = p;
        add(popupMenu);
    }


    public DialogBox getDialogBox()
    {
	return dialogBox;
    }

    public void setDialogBox(DialogBox b)
    {
	dialogBox = b;
    }

    ObjectPanel()
    { 
        addMouseClicksListener(this);
    }
}
