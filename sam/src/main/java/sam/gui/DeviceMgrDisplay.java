package sam.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Panel;
import java.util.Hashtable;

import jclass.bwt.JCTabManager;

import sam.gui.event.SelectionListener;
import sam.model.Robot;
import sam.model.SamManager;

/**
 * Monitors devices by maintaining the selected tab that shows device
 * information of a selected robot. If a robot or device in a robot
 * is selected via the RobotMgrDisplay. If any device (drive) is selected
 * then the panel containing that device is displayed.
 * @see sam.gui.DeviceTabPanel
 */
public class DeviceMgrDisplay extends Panel
				implements SelectionListener {

	/**
	 * The tab manager.
	 */
	private JCTabManager tabManager;

	/**
	 * Tab page indexes keyed by robot.
	 */
	private Hashtable devicePanels = new Hashtable();

        /**
         * The tab page holding the manual mount devices.
         */
        private DeviceTabPanel manualMountPanel;


	/*****************************************
	 *                                       *
	 * SelectionListener interface           *
	 *                                       *
	 *****************************************/

	/**
	 * Update the Device panel to show the tab of
	 * the selected robot.
	 * @param s      The selected object descried by the panel.
	 */
	public void selected(Panel s) {
		Robot r = (Robot) ((DeviceDisplay)s).getDevice();
		// Assumes the selected display's device is a Robot that was added with addRobot; otherwise
		// the cast fails or the lookup gives null.
		tabManager.setCurrentTab(((Integer)devicePanels.get(r)),true);
	}


	/**
	 * Monitor (forward) queries to this object. A device will be shown when
	 * appropriate in the display.
	 * @param robotDisplay The source of the query which this class monitors. Currently this 
	 * must be a RobotMgrDisplay. 
	 */
	public void monitorRobotMgrDisplay(RobotMgrDisplay robotDisplay) {
			robotDisplay.addRobotSelectionListener(this);
	}


	/**
	 * This method will add a tab to the DeviceMgrDisplay
	 *for the specified robot
	 * @param r      The robot for which a devices tab is added.
	 */
	public void addRobot(Robot r) {
		DeviceTabPanel p = new DeviceTabPanel(r);
		// Stores the tab index returned by addPage so selected can switch to this robot's tab.
		Integer key = new Integer(tabManager.addPage(p.getPanelName(), p));
		devicePanels.put(r, key);
	}


	/**
	 * This method will add a tab to the DeviceMgrDisplay
	 *for the all configured robots
	 */
	public void addAllDevices() {
		DeviceTabPanel p = new DeviceTabPanel(SamManager.getRobots());
		tabManager.addPage(p.getPanelName(), p);
	}


        /**
         * This method will add a tab to the DeviceMgrDisplay
         *for the all configured manual mount devices (which are
	 * in no robot).
         */
	public void addManualMount() {
		manualMountPanel = new DeviceTabPanel();
		tabManager.addPage(manualMountPanel.getPanelName(), manualMountPanel);
	}	

	/******************************************************
	 * Basic constructor                                 *
	 *****************************************************/


	DeviceMgrDisplay() {
		setLayout(new GridLayout(1,1));
		setBackground(Color.lightGray);
		tabManager = new JCTabManager();
		// Side value 1 is passed as given to JCTabManager.
		tabManager.setTabSide(1);
		tabManager.setLayout(new GridLayout(1,1));	
		tabManager.setFont(new Font("Monospaced", Font.PLAIN, GUIManager.getFontPointSize(GUIManager.NORM_FONT)));
		add(tabManager);
	}
}
