package sam.gui.event;

import java.awt.event.MouseEvent;

/**
 * Separates left, right and double mouse clicks into their own callbacks.
 */
public interface MouseClicksListener
{

public abstract void mouseLeftClicked(MouseEvent e);

public abstract void mouseRightClicked(MouseEvent e);

public abstract void mouseDoubleClicked(MouseEvent e);

}
