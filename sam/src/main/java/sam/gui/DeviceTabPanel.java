package sam.gui;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.ScrollPane;

import sam.model.Catalog;
import sam.model.Robot;
import sam.model.SamManager;
import sam.model.robot.Historian;
import sam.resource.ResourceManager;

/**
 * This panel is a tab that displays the drives for a robot
 * and an optional catalog
 */
		
class DeviceTabPanel extends Panel {

	/**
	 * Number of pixels between displays.
	 */
	private static final int INS_PIXELS = 5;

	/**
	 * The gridbag layout for the tab panel.
	 */
	private GridBagLayout gridbag = new GridBagLayout();

	/**
	 * The devicesPanel.
	 */
	private DevicesPanel [] devicesPanel;
	private CatalogDisplay catalogPanel;

	/**
	 * The panel label (tab label).
	 */
	private String panelLabel;


	public Dimension getPreferredSize() {
		Dimension p = null;
		Dimension d = new Dimension(0,0);
		try {
			for(int i=0;i<devicesPanel.length;i++) {
				// Slots of robots without devices, and those past the one manual mount panel, stay
				// null.
				if(devicesPanel[i] == null) continue;
				p = devicesPanel[i].getPreferredSize();
				// Divides by the row count to size the tab for a single row; zero rows falls to the
				// catch.
				int h = p.height/devicesPanel[i].getRowCount();
				if(h+2*INS_PIXELS > d.height) { d.height = h+2*INS_PIXELS; }
				d.width += p.width+2*INS_PIXELS;
			}
			if (catalogPanel != null)
				d.width += catalogPanel.getPreferredSize().width
					+ 2*INS_PIXELS;
		} catch(Exception e) {
			// Returns -1 by -1 when sizing fails.
			return new Dimension(-1, -1);
		}
		return d;
	}

	/**
	 * Get the panel label (the name of the robot).
	 * @return The panel label: the name of the robot (the corresponding display).
	 */
	public String getPanelName() {
		return panelLabel;
	}

	/**
	 * Override the Insets method to provide blank space on the
	 * sides of the panel.
	 */
	public Insets getInsets() {
		return new Insets(INS_PIXELS, INS_PIXELS, INS_PIXELS, INS_PIXELS);
	}

	/**
	 * Construct a DeviceTabPanel using the robot devices of all robots
	 * and the manual mount devices.
	 */
	DeviceTabPanel(Robot r[]) {
		DevicesPanel current =null;
		setLayout(new GridLayout(1,1));
		Container devicesHolder = new Panel(); /* to fill space */
		GridBagLayout gbag = new GridBagLayout();
		devicesHolder.setLayout(gbag);
		GridBagConstraints c = new GridBagConstraints();
		c.fill=GridBagConstraints.VERTICAL;
		c.gridwidth=1;
		c.weightx=0.0;
		c.weighty=1.0;
		c.gridheight=1;
		c.anchor=GridBagConstraints.NORTH;

		/* setup tab panel  */

		panelLabel = ResourceManager.getString("All drives");
		// One slot per robot plus one for manual mount devices; slots of robots without devices
		// stay null.
		devicesPanel = new DevicesPanel[r.length + SamManager.getManualMountCount()];
		int i = 0;
		for(i=0;i<r.length;i++) {
			if(r[i].getDevices() != null) {
				devicesPanel[i] = new DevicesPanel(r[i]);
				devicesPanel[i].setTopAlignment();
				current = devicesPanel[i];
				c.insets = new Insets(1,1,1,1); 
				gbag.setConstraints(current,c);
				devicesHolder.add(current);
			}
		}

		if(SamManager.getManualMountCount() > 0) {
			// Uses i, equal to r.length after the loop, which is the slot reserved for manual
			// mount.
			devicesPanel[i] = new DevicesPanel();
			devicesPanel[i].setTopAlignment();
			current = devicesPanel[i];
			c.insets = new Insets(1,1,1,1); 
			gbag.setConstraints(current,c);
			devicesHolder.add(current);
		}

		// The last panel added ends the row; if nothing was added there is no row to end.
		c.gridwidth = GridBagConstraints.REMAINDER;
		if(current != null) gbag.setConstraints(current, c);
		ScrollPane scroller = new ScrollPane();
		// Scrolls in tenths of a size-5 icon height.
		scroller.getVAdjustable().setUnitIncrement(GUIManager.getIconHeight(GUIManager.NORM_ICON)/10);
		scroller.getHAdjustable().setUnitIncrement(GUIManager.getIconHeight(GUIManager.NORM_ICON)/10);
		scroller.add(devicesHolder);
		add(scroller);
	}

	/**
	 * Construct a DeviceTabPanel using the robot devices of the specified robot.
	 * @param r The robot to display
	 */
	DeviceTabPanel(Robot r) {


		/* setup tab panel  */
		GridBagLayout gbag = new GridBagLayout();
		setLayout(gbag);
		GridBagConstraints c = new GridBagConstraints();
		c.fill=GridBagConstraints.VERTICAL;
		c.gridwidth=1;
		c.weightx=0.0;
		c.weighty=1.0;
		c.insets = new Insets(INS_PIXELS, INS_PIXELS, INS_PIXELS, INS_PIXELS); 
		c.gridheight=1;

		// Setup devicesPanel
		panelLabel = RobotDisplay.getNameResource(r); 
		Panel d; // the component to add
		// A robot without devices gets an empty placeholder, so devicesPanel stays null.
		if(r.getDevices() == null) {
			d = new Panel(); 	
		} else {
			devicesPanel = new DevicesPanel[1];
			devicesPanel[0] = new DevicesPanel(r);
			d = devicesPanel[0];
		}
		gbag.setConstraints(d,c);
		add(d);

		Panel e;
		// Setup CatalogDisplay
		Catalog cat = r.getCatalog();
		if(cat == null) {
			e = new Panel();
		} else {
			// Historian catalogs get their own display type.
			if(r instanceof Historian) {
				catalogPanel = new HistorianCatDisplay(cat);
			} else {
				catalogPanel = new CatalogDisplay(cat);
			}
			e = catalogPanel;
		}
		// The catalog takes all spare width and height; the drives column stays at its natural
		// width.
		c.weightx=1.0;
		c.fill=GridBagConstraints.BOTH;
		c.gridwidth=GridBagConstraints.REMAINDER;
		  c.insets = new Insets(INS_PIXELS, INS_PIXELS ,  INS_PIXELS, INS_PIXELS ); 
			  
		gbag.setConstraints(e,c);
		add(e);
		
	}

        /**
         * Contrust a DeviceTabPanel without an associated robot. 
	 * This is used to display devices which are for manual mount requests.
         */
	DeviceTabPanel() {
		// Setup devicesPanel
		panelLabel = new String(ResourceManager.getString("Manual mount devices"));
		GridBagLayout gbag = new GridBagLayout();
		setLayout(gbag);
		GridBagConstraints c = new GridBagConstraints();
		c.fill=GridBagConstraints.VERTICAL;
		c.gridwidth=1;
		c.weightx=0.0;
		c.weighty=1.0;
		c.insets = new Insets(INS_PIXELS, INS_PIXELS, INS_PIXELS, INS_PIXELS);
		c.gridheight=1;

		devicesPanel = new DevicesPanel[1];
		devicesPanel[0] = new DevicesPanel();
		Panel d = devicesPanel[0];
		gbag.setConstraints(d,c);
		add(d);

		Panel e;

		// Set up empty panel to hold space (backround colr same as the panel background)
		e = new Panel();
		c.weightx=1.0;
		c.fill=GridBagConstraints.BOTH;
		c.gridwidth=GridBagConstraints.REMAINDER;
		c.insets = new Insets(INS_PIXELS, INS_PIXELS ,  INS_PIXELS, INS_PIXELS );
		gbag.setConstraints(e,c);
		add(e);
	}
}
