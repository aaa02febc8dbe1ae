/*
 * Builds a robot's right-click menu and carries out the chosen entry. The constructor takes the
 * robot from the parent display and calls setupMenu. setupMenu adds Full Audit, Unload and Import
 * only when the robot reports it can audit, can unload or has a mailbox, each enabled by the
 * user's rights, then four state entries with the current state highlighted. handleCommand maps
 * the chosen label back to a robot call by comparing it with the same localized strings, so a
 * label changed in one method must change in the other.
 */
package sam.gui.popup;

import sam.authority.AuthorityManager;
import sam.gui.DeviceDisplay;
import sam.gui.PopUp;
import sam.gui.RobotDisplay;
import sam.gui.dialog.ConfirmDialog;
import sam.gui.dialog.ManualImportDialog;
import sam.model.Robot;
import sam.model.SamDevice;
import sam.model.robot.NonSCSIRobot;
import sam.resource.ResourceManager;

public class RobotPopUp extends PopUp
{
	protected Robot robot;

	public void handleCommand(String command)
	{
		// A command matching no label does nothing; Import on a non-SCSI robot opens a manual
		// import dialog on the parent RobotDisplay instead of calling importMedia.
		if (command.equals(ResourceManager.getString("Unload")))
			robot.unload();
		else if (command.equals(ResourceManager.getString("Import")))
		{
			if (robot instanceof NonSCSIRobot)
				new ManualImportDialog((RobotDisplay)parentComponent).show();
			else
				robot.importMedia();
		}
		else if (command.equals(ResourceManager.getString("Full Audit")))
		{
			// Because of the short-circuit, the confirmation dialog is built only when
			// confirmation is required; the audit runs when none is required or the user confirms.
			if (!AuthorityManager.requiresConfirmation() || (new ConfirmDialog(ResourceManager.getString("A full audit could take a long time to complete, during which no archiving or staging may occur.  Please confirm you want to proceed."), (RobotDisplay)parentComponent).getConfirmation()))
				robot.audit();
		}
		else if (command.equals(ResourceManager.getString("On")))
			robot.setState(SamDevice.STATE_ON);
		else if (command.equals(ResourceManager.getString("Off")))
			robot.setState(SamDevice.STATE_OFF);
		else if (command.equals(ResourceManager.getString("Unavailable")))
			robot.setState(SamDevice.STATE_UNAVAILABLE);
		else if (command.equals(ResourceManager.getString("Down")))
			robot.setState(SamDevice.STATE_DOWN);
	}

	public void setupMenu()
	{
		boolean isOperator = AuthorityManager.canChangeState(robot);

		if (robot.isAuditable())
			addMenuItem(ResourceManager.getString("Full Audit"), (AuthorityManager.canAudit(robot)));

		if (robot.isUnloadable())
			addMenuItem(ResourceManager.getString("Unload"), (AuthorityManager.canUnload(robot)));

		// Import is offered whenever the robot has a mailbox, to users with the export right, as in
		// the historian's menu.
		if (robot.hasMailbox())
			addMenuItem(ResourceManager.getString("Import"), AuthorityManager.canExport(robot));

		addSeparator();

		// On is added enabled for every user; only the down case below disables it.
		addMenuItem(ResourceManager.getString("On"), true);
		addMenuItem(ResourceManager.getString("Off"), isOperator);
		addMenuItem(ResourceManager.getString("Unavailable"), isOperator);
		addMenuItem(ResourceManager.getString("Down"), isOperator);

		switch (robot.getState())
		{
			case SamDevice.STATE_ON:
				setHighlighted(ResourceManager.getString("On"));
				break;
			case SamDevice.STATE_OFF:
				setHighlighted(ResourceManager.getString("Off"));
				break;
			case SamDevice.STATE_UNAVAILABLE:
				setHighlighted(ResourceManager.getString("Unavailable"));
				break;
			// A down robot keeps Off and Down usable but loses On and Unavailable; a state not
			// listed here highlights nothing.
			case SamDevice.STATE_DOWN:
				setEnabled(ResourceManager.getString("On"), false);
				setEnabled(ResourceManager.getString("Unavailable"), false);
				setHighlighted(ResourceManager.getString("Down"));
				break;
		}
	}

	public RobotPopUp(DeviceDisplay parent)
	{
		super(ResourceManager.getString("Robot"), parent);

		// The robot is assigned before setupMenu runs, since setupMenu reads it.
		this.robot = (Robot)parent.getDevice();

		setupMenu();
	}
}
