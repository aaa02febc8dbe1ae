package sam.gui.event;

import java.awt.event.MouseEvent;

/**
 * Callbacks for clicks on a table row, split by click kind.
 */
public interface RowListener
{

public abstract void rowClicked(MouseEvent e);

public abstract void rowRightClicked(MouseEvent e);

public abstract void rowDoubleClicked(MouseEvent e);

}
