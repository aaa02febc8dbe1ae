package sam.gui;

import java.awt.Component;
import java.awt.Panel;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;
import java.util.Vector;

import sam.gui.event.MouseClicksListener;

/**
 * This class models a Panel which notifies a MouseClicksListener
 * when a user clicks the panel with a left, right or double-click.
 *
 * To listen to these clicks, the programmer must invoke
 * addMouseClicksListener.
 */

public class ClickPanel extends Panel
			implements MouseListener {

	/**************************************************
	* vector of mouse clicks listeners                *
	**************************************************/

	private Vector clicksHandlers = new Vector();


	/* findParentPanel is passed a MouseEvent made against
	* a component and returns the panel that
	* contains the component (good for creating and using an
	* event listener for nested components)
	*/

	public static Panel findParentPanel(MouseEvent e) {
		try {
			// The event source is used directly when it is itself a Panel.
			return (Panel)e.getComponent(); // assuming panel is the source
		} catch(ClassCastException ex) {
			// go up through the component's parents until we reach a panel
			Component p = e.getComponent().getParent();
			// Climbs parents until a Panel; if none exists p becomes null and getParent throws
			// NullPointerException.
			while(!(p instanceof Panel)) {
				p = p.getParent();
			}
			return (Panel) p;
		}
	}


	/***************************************************
	* Add a mouse listener for left, right or double   *
	* click                                            *
	* @param h MouseClicksListener                     *
	***************************************************/

	public void addMouseClicksListener(MouseClicksListener h) {
		clicksHandlers.addElement(h);
	}


	/***************************************************
	* Remove a MouseClicksListener previously added    *
	* @param h MouseClicksListener to be removed       *
	* @return void                                     *
	***************************************************/

	public void removeMouseClicksListener(MouseClicksListener h) {
		clicksHandlers.removeElement(h);
	}


	/***************************************************************
	* MouseListener interface method for left, right or double-click
	* @param e MouseEvent object                                   *
	* @return void                                                 *
	***************************************************************/

	public void mouseClicked(MouseEvent e) {
		// base Panel could do nothing
		if(clicksHandlers.isEmpty()) {
			return;
		}

		// otherwise notify listeners
		boolean isDoubleClick = (e.getClickCount() > 1);
		// Exact equality: a right click with any other modifier held, such as Shift, is reported
		// as a left or double click.
		boolean isRightClick = (e.getModifiers() == InputEvent.BUTTON3_MASK);

		Enumeration clicksCallBacks = clicksHandlers.elements();
	
		// Right click wins over double click; each listener receives exactly one of the three
		// callbacks per event.
		while(clicksCallBacks.hasMoreElements()) {
			if(isRightClick) {
				((MouseClicksListener)clicksCallBacks.nextElement()).mouseRightClicked(e);
			} else if (isDoubleClick) {
				((MouseClicksListener)clicksCallBacks.nextElement()).mouseDoubleClicked(e);
			} else {
				((MouseClicksListener)clicksCallBacks.nextElement()).mouseLeftClicked(e);
			}
		}
	}


	/***************************************************************
	* these methods are needed to account for all the MouseListener *
	* interface but they do nothing                                 *
	***************************************************************/

	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}
	public void mousePressed(MouseEvent e) {}
	public void mouseReleased(MouseEvent e) {}

	/*************************************************************
	* the default constructor sets up this class as a mouse      *
	* listener                                                   *
	*************************************************************/

	ClickPanel() {
		// The panel listens to its own mouse events and turns them into click callbacks.
		addMouseListener(this);
	}
}
