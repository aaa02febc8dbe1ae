/*
 * Shows a device's identity, its state as a group of radio boxes, and read-only attribute flags
 * chosen by device kind. setup builds the panel and records which state box starts selected; apply
 * reads the selected box and, if it differs from that record, maps its localized label back to a
 * state and calls setState once. setup limits editing: a down device cannot be switched straight
 * to On or Unavailable, and a user without the right to change state loses Off, Read-only,
 * Unavailable and Down. setup must run before apply, since apply uses the box group that setup
 * creates.
 */
package sam.gui.status;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;

import jclass.bwt.JCGroupBox;

import sam.authority.AuthorityManager;
import sam.gui.StatusPanel;
import sam.model.MassStorage;
import sam.model.OpticalDrive;
import sam.model.Robot;
import sam.model.SamDevice;
import sam.model.TapeDrive;
import sam.resource.ResourceManager;

public class DeviceStatus extends StatusPanel
{
	private SamDevice device;
	private CheckboxGroup stateGroup;
	private Checkbox oldState;

	/**
	 * Always returns true, even when no state is sent.
	 */
	public boolean apply()
	{
		if (isEditable())
		{
			// Compared by identity with the box recorded at setup; if the starting state matched
			// no box, both are null until the user picks one, and any pick then counts as a
			// change.
			Checkbox selectedBox = stateGroup.getSelectedCheckbox();

			// Idle has no branch here: its box is always disabled.
			if (oldState != selectedBox)
			{
				if (selectedBox.getLabel().equals(ResourceManager.getString("On")))
					device.setState(SamDevice.STATE_ON);
				else if (selectedBox.getLabel().equals(ResourceManager.getString("Off")))
					device.setState(SamDevice.STATE_OFF);
				else if (selectedBox.getLabel().equals(ResourceManager.getString("Read-only")))
					device.setState(SamDevice.STATE_READ_ONLY);
				else if (selectedBox.getLabel().equals(ResourceManager.getString("Unavailable")))
					device.setState(SamDevice.STATE_UNAVAILABLE);
				else if (selectedBox.getLabel().equals(ResourceManager.getString("Down")))
					device.setState(SamDevice.STATE_DOWN);
			}
		}
		return true;
	}

	public void setup()
	{
		if (isInitialized())
			removeAll();

		options.weightx = 1.0;
		options.weighty = 1.0;
		options.gridheight = 1;
		options.anchor = GridBagConstraints.WEST;
		options.fill = GridBagConstraints.HORIZONTAL;
		options.gridwidth = 1;
		options.insets = new Insets(2,5,2,5);

		addField(ResourceManager.getString("Name"), device.getName());

		// The type row is skipped for file systems and for devices with no type string.
		if (device instanceof MassStorage == false && device.getTypeString() != null)
			addField(ResourceManager.getString("Type"), device.getTypeString());

		// A parent device shows only its own ID; any other device also shows the ID of its family
		// set, labelled Parent ID.
		if (!device.isParent())
		{
			addField(ResourceManager.getString("Equipment ID"), Integer.toString(device.getEqId()));
			addField(ResourceManager.getString("Parent ID"), Integer.toString(device.getFamilySetEqId()));
		}
		else
			addField(ResourceManager.getString("Equipment ID"), Integer.toString(device.getEqId()));
		addEndLine();

		// Vendor and product appear only for a non-empty vendor ID; any exception from these
		// lookups leaves both rows out without notice.
		try
		{
			if (device.getVendorId().length() > 0)
			{
				addField(ResourceManager.getString("Vendor"), device.getVendorId());
				addField(ResourceManager.getString("Product"), device.getProductId());
				addEndLine();
			}
		}
		catch (Exception e)
		{
		}

		// Every state box joins this group, so at most one can be selected; a device whose state
		// matches none of the six starts with none selected.
		stateGroup = new CheckboxGroup();

		JCGroupBox box = new JCGroupBox(" "+ResourceManager.getString("Device State")+" ");
		// Two rows of three hold the six state boxes in the order they are added.
		box.setLayout(new GridLayout(2,3));

		Checkbox onBox = new Checkbox(ResourceManager.getString("On"), (device.getState() == SamDevice.STATE_ON), stateGroup);
		box.add(onBox);
		Checkbox offBox = new Checkbox(ResourceManager.getString("Off"), (device.getState() == SamDevice.STATE_OFF), stateGroup);
		box.add(offBox);

		Checkbox readOnlyBox = new Checkbox(ResourceManager.getString("Read-only"), (device.getState() == SamDevice.STATE_READ_ONLY), stateGroup);
		box.add(readOnlyBox);

		Checkbox idleBox = new Checkbox(ResourceManager.getString("Idle"), (device.getState() == SamDevice.STATE_IDLE), stateGroup);
		box.add(idleBox);
		// the idle state cannot be set from here
		idleBox.setEnabled(false);

		Checkbox unavailableBox = new Checkbox(ResourceManager.getString("Unavailable"), device.getState() == SamDevice.STATE_UNAVAILABLE, stateGroup);
		box.add(unavailableBox);
		Checkbox downBox = new Checkbox(ResourceManager.getString("Down"), (device.getState() == SamDevice.STATE_DOWN), stateGroup);
		box.add(downBox);

		addComponent(box);
		addEndLine();

		// From Down only Off, Read-only or Down can be picked here, the same rule the robot pop-up
		// menu keeps for On and Unavailable.
		if (device.getState() == SamDevice.STATE_DOWN)
		{
			onBox.setEnabled(false);
			unavailableBox.setEnabled(false);
		}

		// Drives and robots get a display-only grid of thirteen common flags plus Positioning for
		// a tape drive or Slots full for a robot; the five-by-three grid has room for fifteen.
		if (device instanceof TapeDrive || device instanceof OpticalDrive || device instanceof Robot )
		{
			box = new JCGroupBox(" "+ResourceManager.getString("Device Attributes")+" ");
			box.setLayout(new GridLayout(5,3));
			Checkbox checkBox = new Checkbox(ResourceManager.getString("Maintenance mode"), (device.inMaintenanceMode()));
			box.add(checkBox);
			checkBox.setEnabled(false);
			checkBox = new Checkbox(ResourceManager.getString("Scanning"), device.isScanning());
			box.add(checkBox);
			checkBox.setEnabled(false);
			checkBox = new Checkbox(ResourceManager.getString("Scan error"), device.scanError());
			box.add(checkBox);
			checkBox.setEnabled(false);
			checkBox = new Checkbox(ResourceManager.getString("Audit mode"), device.inAuditMode());
			box.add(checkBox);
			checkBox.setEnabled(false);
			checkBox = new Checkbox(ResourceManager.getString("Wait for idle"), device.isIdleWaiting());
			box.add(checkBox);
			checkBox.setEnabled(false);
			checkBox = new Checkbox(ResourceManager.getString("Operator attention"), device.needsOperatorAttention());
			box.add(checkBox);
			checkBox.setEnabled(false);
			checkBox = new Checkbox(ResourceManager.getString("Unload requested"), device.isUnloading());
			box.add(checkBox);
			checkBox.setEnabled(false);
			checkBox = new Checkbox(ResourceManager.getString("Reserved"), device.isReserved());
			box.add(checkBox);
			checkBox.setEnabled(false);
			checkBox = new Checkbox(ResourceManager.getString("Writing"), device.isWriting());
			box.add(checkBox);
			checkBox.setEnabled(false);
			checkBox = new Checkbox(ResourceManager.getString("Open"), device.isOpen());
			box.add(checkBox);
			checkBox.setEnabled(false);
			checkBox = new Checkbox(ResourceManager.getString("Ready"), device.isReady());
			box.add(checkBox);
			checkBox.setEnabled(false);
			checkBox = new Checkbox(ResourceManager.getString("Present"), device.isPresent());
			box.add(checkBox);
			checkBox.setEnabled(false);
			checkBox = new Checkbox(ResourceManager.getString("Requires cleaning"), device.needsCleaning());
			box.add(checkBox);
			checkBox.setEnabled(false);
			if (device instanceof TapeDrive)
			{
				checkBox = new Checkbox(ResourceManager.getString("Positioning"), ((TapeDrive)device).isPositioning());
				box.add(checkBox);
				checkBox.setEnabled(false);
			}
			if (device instanceof Robot)
			{
				checkBox = new Checkbox(ResourceManager.getString("Slots full"), ((Robot)device).isFull());
				box.add(checkBox);
				checkBox.setEnabled(false);
			}
			addComponent(box);
			addEndLine();
		}
		else if (device instanceof MassStorage)
		{
			// A file system instead gets three display-only activity flags in one row.
			box = new JCGroupBox(" "+ResourceManager.getString("File System Attributes")+" ");
			box.setLayout(new GridLayout(1,3));

			Checkbox mountedBox = new Checkbox(ResourceManager.getString("Mounted"), (((MassStorage)device).isMounted()));
			box.add(mountedBox);
			mountedBox.setEnabled(false);
			Checkbox arActiveBox = new Checkbox(ResourceManager.getString("Archiver active"), (((MassStorage)device).isArchiverActive()));
			box.add(arActiveBox);
			arActiveBox.setEnabled(false);
			Checkbox relActiveCheckBox = new Checkbox(ResourceManager.getString("Releaser active"), (((MassStorage)device).isReleaserActive()));
			box.add(relActiveCheckBox);
			relActiveCheckBox.setEnabled(false);

			addComponent(box);
			addEndLine();
		}

		// A read-only panel disables On, Off, Unavailable and Down; otherwise missing state-change
		// rights disable every settable state except On.
		if (!isEditable())
		{
			onBox.setEnabled(false);
			offBox.setEnabled(false);
			unavailableBox.setEnabled(false);
			downBox.setEnabled(false);
		}
		else if (!AuthorityManager.canChangeState(device))
		{
			offBox.setEnabled(false);
			unavailableBox.setEnabled(false);
			downBox.setEnabled(false);
			readOnlyBox.setEnabled(false);
		}

		// Recorded after all boxes exist so apply can tell whether the user moved the selection.
		oldState = stateGroup.getSelectedCheckbox();

		setInitialized(true);

	}

	public DeviceStatus(SamDevice device)
	{
		// Only stores the device; nothing is built until setup is called.
		this.device = device;
	}
}
