package sam.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Panel;

import jclass.bwt.JCContainer;
import jclass.bwt.JCGroupBox;

import sam.model.Robot;
import sam.model.SamManager;
import sam.resource.ResourceManager;

/**
 * Displays the main operator panel.
 */
public class OperatorDisplay extends Panel
{
    
    private GridBagLayout gridbag = new GridBagLayout();
    
    /**
     * Set up this operator display. Each robot in SamManager is added to
     * the robot and device displays, then the file system and mount
     * request displays are added.
     */
    
    private void setupDisplay()
    {
	GridBagConstraints c = new GridBagConstraints();
	// The robot count decides whether the robot group box is built and whether the all-devices
	// view is added.
	int count =  SamManager.getRobotCount();

	setLayout(gridbag);
	setBackground(Color.lightGray);


	c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
	c.weighty = 1.0;
	c.gridheight = 1;
	c.gridwidth = GridBagConstraints.REMAINDER;
	
	DeviceMgrDisplay deviceMgrDisplay = new DeviceMgrDisplay();

	// With no robots the robot group box is left out and the device display becomes the first row.
	if (count != 0) 
	{
	    RobotMgrDisplay robotMgrDisplay = new RobotMgrDisplay(count);
	    Robot robots[] = SamManager.getRobots();
	    
	    for(int i = 0; i < robots.length; ++i)
	    {
		robotMgrDisplay.addRobot(robots[i]);
                deviceMgrDisplay.addRobot(robots[i]);
            }

	    // Create a GroupBox for the robot displays
	    JCGroupBox gBox = new JCGroupBox(" "+ResourceManager.getString("Robots") + " ");
	    gBox.setLayout(new GridLayout(1,1));
	    gBox.setBackground(Color.lightGray);
	    gBox.setFont(new Font("SansSerif", Font.BOLD, 
                                  GUIManager.getFontPointSize(GUIManager.NORM_FONT)));
	    c.insets = new Insets(2, 5, 2, 5);
	    // The robot strip takes no extra vertical space; it stays at its preferred height.
	    c.weighty = 0.0;
	    gBox.add(robotMgrDisplay);
	    gridbag.setConstraints(gBox, c);
	    add(gBox);
	    robotMgrDisplay.addRobotSelectionListener(deviceMgrDisplay);
	}
        // Robot displays are set up now

        if (SamManager.getManualMountCount() > 0)
        {
            deviceMgrDisplay.addManualMount();
        }
        if (SamManager.getHistorian() != null)
        {
            deviceMgrDisplay.addRobot(SamManager.getHistorian());
        }
        // The combined device view is added only when there is more than one source: two or more
        // robots, or one robot plus manual mounts.
        if (count > 1 || (count == 1 && SamManager.getManualMountCount() > 0))
	{
            deviceMgrDisplay.addAllDevices();
        }

        c.insets = new Insets(2, 5, 2, 5);
        // The device display takes the maximum space available (0.9)
        c.weighty = 0.9;
	
	JCGroupBox sBox = new JCGroupBox();
	sBox.setLayout(new GridLayout(1, 1));
	sBox.setBackground(Color.lightGray);
	sBox.add(deviceMgrDisplay);
	gridbag.setConstraints(sBox, c);
	add(sBox);

        // The file system display is next - take a max of 10% of space (0.1)
        c.weightx = 0.0;
        c.weighty = 0.1;
        c.fill = GridBagConstraints.HORIZONTAL;
        
	FSMgrDisplay fs = new FSMgrDisplay(SamManager.getFileSystems());
        c.gridwidth = 1;
	c.insets = new Insets(2, 5, 2, 5);

	// Create a GroupBox for the file system displays
	JCGroupBox gBox = new JCGroupBox(" " + ResourceManager.getString("File Systems") + " ");
	gBox.setLayout(new GridLayout(1,1));
	gBox.setBackground(Color.lightGray);
	gBox.setFont(new Font("SansSerif", Font.BOLD, 
                                  GUIManager.getFontPointSize(GUIManager.NORM_FONT)));
	gBox.add(fs);
	gridbag.setConstraints(gBox, c);
	add(gBox);


        c.weightx = 1.0;
	MountRequestDisplay mt = new MountRequestDisplay(
	    SamManager.getMountRequestTable());
	c.gridwidth = GridBagConstraints.REMAINDER;
	c.insets = new Insets(2, 5, 2, 5);

	// Create a GroupBox for the mount request display
	gBox = new JCGroupBox(" " + ResourceManager.getString("Mount Requests") + " ");
	gBox.setLayout(new GridLayout(1,1));
	gBox.setBackground(Color.lightGray);
	gBox.setFont(new Font("SansSerif", Font.BOLD, 
                                  GUIManager.getFontPointSize(GUIManager.NORM_FONT)));
	gBox.add(mt);
	gridbag.setConstraints(gBox, c);
	add(gBox);
    }

    /**
     * Create the operator display.
     */
    public OperatorDisplay()
    {
	setupDisplay();
    }
}
