package sam.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;

import sam.gui.event.SelectionListener;
import sam.model.Robot;

/**
 * Creates a panel containing displays for the robots.
 */
public class RobotMgrDisplay extends Panel implements SelectionListener
{
    private static final int INS_PIXELS = 5;

    /**
     * Robot panel size plus 5 pixels on each side; returns (-1,-1) if the robot panel is not yet
     * created.
     */
    public Dimension getPreferredSize()
    {
	// Same size as the robot panel with Insets of 5 pixels all 
	// around
        Dimension ret;

        try
        {
            Dimension robot = robotsPanel.getPreferredSize();
            ret = new Dimension(robot.width + (INS_PIXELS*2), 
                                robot.height + (INS_PIXELS*2));
        } 
        catch (Exception e)
        {
            // Not set yet usually
            ret = new Dimension(-1,-1);
        }

        return ret;
    }

    public void addRobotSelectionListener(SelectionListener listener)
    {
	robotsPanel.addSelectionListener(listener);
    }

    public void removeRobotSelectionListener(SelectionListener listener)
    {
	robotsPanel.removeSelectionListener(listener);
    }

    public void selected(Panel p)
    {
	Robot r = (Robot) ((RobotDisplay) p).getDevice();

	// The mailbox panel shows the newly selected robot's mailbox.
	if (currentRobot != r)
	{	
	    currentRobot = r;
	    displayMailbox();
	}
    }

    public void addRobot(Robot robot)
    {
        RobotDisplay display = new RobotDisplay(robot);
        robotsPanel.addPanel(display);

	// The first robot added becomes the current one until another is selected.
	if (currentRobot == null)
	{
	    currentRobot = robot;
	    displayMailbox();
	}
    }

    public Robot getCurrentRobot()
    {
	return currentRobot;
    }
    
    private void displayMailbox()
    {
	// Remove previous mailbox if any
	mailboxPanel.removeAll();
	// Throws if no robot has been added yet, since currentRobot is still null.
	if (currentRobot.hasMailbox())
	{
	    MailBoxDisplay mailbox = new MailBoxDisplay(currentRobot);
	    mailboxPanel.add(mailbox);
	}	
	mailboxPanel.invalidate();
	mailboxPanel.validate();
    }
    
    public Insets getInsets()
    {
        return new Insets(INS_PIXELS, INS_PIXELS, INS_PIXELS, INS_PIXELS);
    }

    /**
     * Construct a new robot display panel.
     *
     * @param numRobots the number of robots defined in the system
     */
    RobotMgrDisplay(int numRobots)
    {
	setLayout(gridbag);
	setBackground(Color.lightGray);

	// Constraints for the panels
	GridBagConstraints cs = new GridBagConstraints();

	// One row with a column for each robot; numRobots must match the number of addRobot calls for
	// the grid to fill.
	robotsPanel = new GridManager(1,numRobots);

	// This panel listens to its own robot grid so that currentRobot follows the selection.
	addRobotSelectionListener(this);
	
        cs.gridwidth = 3;
        cs.gridheight = 1;
        cs.weightx = 0.8;
	cs.weighty = 0.0;
	cs.fill = GridBagConstraints.BOTH;
        gridbag.setConstraints(robotsPanel, cs);
        add(robotsPanel);


	mailboxPanel = new Panel();
	// The mailbox takes the remaining width at 0.2 against 0.8 for the robots.
	cs.weightx = 0.2;
        cs.insets = new Insets(INS_PIXELS, INS_PIXELS, INS_PIXELS, INS_PIXELS);
        cs.gridwidth = GridBagConstraints.REMAINDER;
        gridbag.setConstraints(mailboxPanel, cs);
        add(mailboxPanel);
    }

    private GridBagLayout gridbag = new GridBagLayout();
    private GridManager robotsPanel;
    private Panel mailboxPanel;
    private Robot currentRobot;
}
