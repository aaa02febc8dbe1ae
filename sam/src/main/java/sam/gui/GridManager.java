package sam.gui;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import sam.gui.event.MouseClicksListener;
import sam.gui.event.SelectionListener;

/**
 * A GridManager arranges the contents into a logical rows by columns grid
 * inside a scrollable Panel. The Panels passed through the addPanel()
 * method are held in that grid.
 * One can get a reference to a Panel in the grid by calling getPanel()
 */
public class GridManager
	extends Panel
  implements MouseClicksListener { 

	// Pixels between panels
	private static final int INS_PIXELS = 5; 

	//The layout manager used by this object
	protected GridBagLayout gridbag;

	//The panel that this object manages
	protected Panel display;

	//The max number of rows and cols for this grid
	private int rowMax, colMax;

	//The current index
	private int curRow, curCol;
	
	/**
	 * Lower bounds on how many rows and columns getMinimumSize() keeps in view; both default to
	 * one cell.
	 */
	private int minDisplayRow=1, minDisplayCol=1;

	//Panel to be used for keeping track of the current panel selected
	private Panel currentPanel;
	
	//The ScrollPane displaying the grid
	private ScrollPane pane;
		
	/**
	 * True once addTopAlignRow() has appended its filler row, so getPreferredSize() can leave
	 * those cells out of its totals.
	 */
	private boolean dummyRowExists = false;
	
	
	/**
	 * Adds the stretching filler row only once; a second call does nothing, so the row is never
	 * doubled.
	 */
	public void setTopAlignment() {
		if(!dummyRowExists) {
			dummyRowExists=true;
			addTopAlignRow();
			repaint();
		}
	}
	
	public int getRowCount() {
		return rowMax;	
	}

	/**
	 * Row-major mapping: with colMax 4, position 9 is row 2, column 1. colMax must not be zero.
	 */
	public int getRow(int pos) {
		return pos/colMax;
	}
	
	public int getColumn(int pos) {
		return pos-(getRow(pos)*colMax);
	}
	
	public int getPanelCount() {
		return display.getComponentCount();
	}
	
	/**
	 * Returns null rather than throwing when pos is out of range or the component is not a Panel.
	 */
	public Panel getPanel(int pos) {
		Panel p = null;
		try {
		  p = (Panel) display.getComponent(pos);
		} catch(Exception e) {
		}
		return p;
	}

	//List of registered selectionHandlers
	private Vector selectionHandlers = new Vector();

	/**
	 * Adds a selection handler
	 * @param handler SelectionListener to add
	 */
	public void addSelectionListener(SelectionListener handler) {
		selectionHandlers.addElement(handler);
	}

	/**
	 * Removes a selection handler
	 * @param handler SelectionListener to remove
	 */
	public void removeSelectionListener(SelectionListener handler) {
		selectionHandlers.removeElement(handler);
	}

	/**
   * Sets the minimum displayable size in grid cells (rows/columns)
   */
  public void setMinimumSize(int numRows, int numCols) {
  	minDisplayRow=numRows;
  	minDisplayCol=numCols;
  }
  
	/**
   * Returns the minimum size of the grid
   * @return A Dimension object which contains the minimum viewable
   * size of the grid
   */
	public Dimension getMinimumSize() {
		// Divides the preferred size by the number of cells beyond the minimum, plus one. With
		// colMax 5 and minDisplayCol 2, the width is split by 4. A minimum larger than the maximum
		// by one gives a zero divisor.
		Dimension min = new Dimension(
  		getPreferredSize().width/((colMax-minDisplayCol)+1),
  		getPreferredSize().height/((rowMax-minDisplayRow)+1));
  	
  	return min;	
	}
  
  /**
   * Returns the preferred size of the grid
   * @return A Dimension object which contains the current profered size
   * of the grid
   */
	public Dimension getPreferredSize() {

		int pref_width=0, pref_height=0;
		int width = 0, height=0;
		int colCnt =0;
		int max = 0;
		// Before the constructor has created the display there is nothing to measure.
		if (display == null) return new Dimension(-1,-1);
		max = display.getComponentCount();
		// The filler cells of the top-align row do not count toward the preferred size.
		if(dummyRowExists)
				max = max - colMax;
		    
		// Widths add up along a row, and each row contributes its tallest cell. The totals are taken
		// when a row completes, and once more for a last row that is not full.
		for(int i=0; i<max; i++) {
			//Get panel
			Panel panel = (Panel) display.getComponent(i);

			//Get Width
			pref_width = pref_width + panel.getPreferredSize().width+(2*INS_PIXELS);

			//Get Height
			if(panel.getPreferredSize().height+(2*INS_PIXELS) > pref_height)
				pref_height = panel.getPreferredSize().height+(2*INS_PIXELS);

			//Advance column, check for end of row
			colCnt++;
			// Once a row is complete, the widest row so far becomes the width and the row height
			// is added to the total.
			if(colCnt >= colMax) {
				colCnt =0;
				//Add width
				if(pref_width > width)
					width = pref_width;
				pref_width = 0;

				//Add height
				height += pref_height;
				pref_height = 0;
			}
		}
		if(colCnt > 0) {
			if(pref_width > width)
				width = pref_width;
			height += pref_height;
		}
		
		//resize panel to be the same size as total preffered
		//size of all sub contents of display
		pane.setSize(width, height);
		// Leaves room for both scrollbars and the outer inset, so the content fits without
		// clipping.
		width +=(pane.getVScrollbarWidth()+(2*INS_PIXELS));
		height +=(pane.getHScrollbarHeight()+(2*INS_PIXELS));
		

		return new Dimension(width,height);
	}

	/**
	 * Notify the registered selection handlers
	 * @param selectedPanel The Panel to pass to handlers
	 */
	private void notifyListeners(Panel selectedPanel) {
		if(selectionHandlers.isEmpty()) return;
		Enumeration e = selectionHandlers.elements();
		while(e.hasMoreElements())
			((SelectionListener) e.nextElement()).selected(selectedPanel);
	}
	

  /**
   * The old panel is removed first so that the new one takes over the same index, and with it the
   * same row and column.
   */
  public void updatePanel(int cnt, Panel newPnl) {
    display.remove(cnt);
  	addPanel(cnt, newPnl);
  	invalidate();
  	validate();
  	repaint();
  }

	/**
	 * Clears the inner grid panel rather than this container, so the ScrollPane itself stays in
	 * place. The next addPanel(pnl) starts the grid again at its first cell, with no filler row.
	 */
	public void removeAll() {
		if(display.getComponentCount()==0) return;
		display.removeAll();
		curRow = curCol = 0;
		dummyRowExists = false;
	}
	/**
	 * Left clicks select the enclosing panel and notify every SelectionListener.
	 */
	public void mouseLeftClicked(MouseEvent e) {
		Panel sel = ClickPanel.findParentPanel(e);
		setCurrentPanel(sel);
	}
	public void mouseRightClicked(MouseEvent e) {}
	public void mouseDoubleClicked(MouseEvent e) {}

	/**
	 * Listeners are notified even when p is null or has not changed.
	 */
	public void setCurrentPanel(Panel p) {
		currentPanel = p;
		notifyListeners(currentPanel);
	}

	public Panel getCurrentPanel() {
		return currentPanel;
	}
	
	/**
	 * Adds a Panel to the grid
	 * @param pnl Panel to add
	 */
	public void addPanel(int pos, Panel pnl) {
		int nextRow;
		int nextCol;
		if(pos<0) {
		 nextRow=curRow;
		 nextCol=curCol;
		} else {
		 nextRow=getRow(pos);
		 nextCol=getColumn(pos);
		} 
		if(nextRow>=rowMax) return;
		//Get a collection of insets
		Insets stdInset = new Insets(
			INS_PIXELS,INS_PIXELS,INS_PIXELS,INS_PIXELS);

		// A null argument still takes up a cell, so the cells after it keep their positions.
		if (pnl == null) pnl = new Panel();

		GridBagConstraints gbc = new GridBagConstraints();

		gbc.gridheight=1;
		gbc.gridwidth=1;
		// The last column ends the row, so GridBagLayout starts the next panel on a new line.
		if(nextCol==(colMax-1)) gbc.gridwidth = GridBagConstraints.REMAINDER;


		gbc.insets = stdInset;

		//set the constraints
		gridbag.setConstraints(pnl, gbc);

		//add the object to the panel, ahead of the filler row if there is one
		display.add(pnl, (pos<0 && dummyRowExists) ? display.getComponentCount()-colMax : pos);	

		// ClickPanels report their clicks back here, which lets this grid track the current
		// selection.
		if(pnl instanceof ClickPanel)
			((ClickPanel) pnl).addMouseClicksListener(this);
	}
	
	/**
	 * One empty cell per column, given weighty 1 so that it takes all spare vertical space and
	 * pushes the real rows to the top.
	 */
	private void addTopAlignRow() {
	  GridBagConstraints gbc = new GridBagConstraints();
	  for(int i = 0; i<colMax; i++) {
		  Panel p= new Panel();
		  gbc.gridheight=1;
		  if(i==(colMax-1)) gbc.gridwidth = GridBagConstraints.REMAINDER;
      else gbc.gridwidth = 1;
		  gbc.weighty=1;
		  gbc.fill = GridBagConstraints.VERTICAL;
  	  gridbag.setConstraints(p, gbc);
  	  // An index of -1 appends the cell at the end, so this row comes after the existing panels;
  	  // addPanel puts later panels ahead of it.
  	  display.add(p, -1);	
	  }
	}
	
	/**
	 * Adds a Panel to the grid
	 * @param pnl Panel to add
	 */
	public void addPanel(Panel pnl) {
		// Only this overload moves the cursor; addPanel(pos, pnl) with an explicit position never
		// changes it.
		if(curRow>=rowMax) return;
		addPanel(-1, pnl);
		curCol++;
		if(curCol >= colMax) {
			curCol = 0;
			curRow++;
		}
	}
	
	GridManager(int r, int c) {
  
		rowMax=r;
		colMax=c;	

		//Create the grid
		display = new Panel();
		gridbag = new GridBagLayout();
		display.setLayout(gridbag);
		
		//make a scroll pane for the panel,
		//scrollbar increments are 10% of the icon height
		pane = new ScrollPane();
		// Scrolling one unit moves by a tenth of the icon height.
		pane.getVAdjustable().setUnitIncrement(GUIManager.getIconHeight(GUIManager.NORM_ICON)/10);
		pane.getHAdjustable().setUnitIncrement(GUIManager.getIconHeight(GUIManager.NORM_ICON)/10);
		pane.add(display);
		
		//Add the scroll pane to the object
		setLayout(new GridLayout(1, 1));
		add(pane);
	}
}
