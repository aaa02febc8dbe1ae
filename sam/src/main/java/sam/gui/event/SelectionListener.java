package sam.gui.event;

import java.awt.Panel;

/**
 * Notified only when a selection was actually made, not when one is abandoned.
 */
public interface SelectionListener
{
	/**
	 * This method is called every time there is a selection process and a selection has actually
	 * been made.
	 * 
	 * @param parent the Panel making the selection.
	 */
	public abstract void selected(Panel parent);
}
