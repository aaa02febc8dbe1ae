/*
 * Labels or relabels a media volume from a device panel. setup builds a VSN field, a Relabel box
 * only for media that already carries a label, an Erase box, and for tape a list of block sizes;
 * apply checks these and sends one label request. The request goes through a robot when the device
 * is one, or when a parent robot's catalog can locate the media, and otherwise through the tape or
 * optical drive itself.
 */
package sam.gui.status;

import java.awt.Checkbox;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.List;
import java.awt.TextField;

import sam.authority.AuthorityManager;
import sam.gui.StatusPanel;
import sam.gui.dialog.ConfirmDialog;
import sam.gui.dialog.ErrorDialog;
import sam.model.CatalogEntry;
import sam.model.Media;
import sam.model.OpticalDrive;
import sam.model.Robot;
import sam.model.SamDevice;
import sam.model.SamManager;
import sam.model.TapeDrive;
import sam.model.TapeMedia;
import sam.resource.ResourceManager;

public class LabelPanel extends StatusPanel
{
	private SamDevice device;
	private Media media;
	private int slotNumber;

	private TextField newLabel;
	private Checkbox relabelBox;
	private Checkbox eraseBox;
	private List blockList;

	public boolean apply()
	{
		if (isEditable())
		{
			// An existing label is overwritten only if Relabel is checked and, when confirmation
			// is required, the user agrees; either refusal returns false before anything is sent.
			if (relabelBox != null)
			{
				if (!relabelBox.getState())
				{
					new ErrorDialog(ResourceManager.getString("Media is already labeled.  You will need to check the relabel option if you still desire to label it."), this).show();
					return false;
				}
				else if (AuthorityManager.requiresConfirmation() && (!new ConfirmDialog(ResourceManager.getString("You are requesting to relabel this media.  This could potentially result in the loss of data if the media was not recycled.  Do you want to proceed?"), this).getConfirmation()))
						return false;
			}

			int blocksize = 0;
			try
			{
				// Non-tape media have no block list, and a list with no selection gives a null
				// item; both throw here and leave the block size 0.
				blocksize = Integer.parseInt(blockList.getSelectedItem());
			}
			catch(Exception e)
			{
				blocksize = 0;
			}

			String label = newLabel.getText();

			if (label.length() == 0)
			{
				new ErrorDialog(ResourceManager.getString("You must specify a VSN name."), this).show();
				return false;
			}

			// Tape labels are uppercased before the duplicate check, so typing abc checks ABC.
			if (media instanceof TapeMedia)
				label = label.toUpperCase();

			// Keeping the current name is allowed; only a different name already defined for this
			// media type is rejected.
			if (! label.equals(media.getName()))
				if (SamManager.isMediaDefined(label, media.getType()))
				{
					new ErrorDialog(ResourceManager.getString("This label is already in use.  Please choose another label name for this media."), this).show();
					return false;
				}

			// The erase confirmation is asked for tape media only.
			if (eraseBox.getState() && AuthorityManager.requiresConfirmation() && (media instanceof TapeMedia) && (!new ConfirmDialog(ResourceManager.getString("Erasing tape media can possibly take hours to complete.  Are you sure you want to proceed?"), this).getConfirmation()))
				return false;

			Robot robot = null;

			if (device instanceof Robot)
				robot = (Robot)device;
			else if (device.getParent() != null)
			{
				// The parent is assumed to be a Robot; the slot comes from its catalog, and if the
				// lookup fails the media is labeled through the drive that holds it.
				robot = (Robot)device.getParent();
				try
				{
					CatalogEntry catEntry = robot.getCatalog().getCatalogEntry(media);
					slotNumber = catEntry.getSlotNumber();
				}
				catch (Exception e)
				{
					robot = null;
				}
			}

			if (robot != null)
			{
				// When the device is itself a robot, slotNumber is the one passed to the
				// constructor, and its element address locates the media.
				CatalogEntry catEntry = (CatalogEntry)robot.getCatalog().getEntry(slotNumber);
				robot.label(media, catEntry.getEa(), label, eraseBox.getState(), blocksize, null);
			}
			else if (device instanceof TapeDrive)
				((TapeDrive)device).label(media, label, blocksize, eraseBox.getState());
			else if (device instanceof OpticalDrive)
				((OpticalDrive)device).label(media, label, eraseBox.getState());
		}
		return true;
	}

	public void setup()
	{
		if (isInitialized())
			removeAll();

		// Limits how many characters the VSN field accepts.
		int maxLabelLen = media.getLabelLength();

		options.weightx = 1.0;
		options.weighty = 1.0;
		options.gridheight = 1;
		options.anchor = GridBagConstraints.WEST;
		options.fill = GridBagConstraints.HORIZONTAL;
		options.gridwidth = 1;
		options.insets = new Insets(2,5,2,5);

		newLabel = addInputField(ResourceManager.getString("VSN"), "", maxLabelLen);
		addEndLine();

		if (media.isLabeled())
		{
			relabelBox = new Checkbox(ResourceManager.getString("Relabel"), false);
			addComponent(relabelBox);
			addEndLine();
		}

		eraseBox = new Checkbox(ResourceManager.getString("Erase"), false);
		addComponent(eraseBox);
		addEndLine();

		if (media instanceof TapeMedia)
		{
			blockList = new List(2,false);

			int maxBlocksize = media.getMaxBlocksize();
			// A tape drive's own maximum replaces the media's.
			if (device instanceof TapeDrive)
				maxBlocksize = ((TapeDrive)device).getMaxBlocksize();
			// For example a maximum of 128 gives 16, 32, 64 and 128; a maximum below 16 leaves the
			// list empty, so apply uses 0.
			int blocksize = 16;

			// offer the powers of two from 16 up to the maximum block size
			while (blocksize <= maxBlocksize)
			{
				blockList.addItem(Integer.toString(blocksize));
				blocksize <<=1;
			}

			addLabel(ResourceManager.getString("Block size"));
			addComponent(blockList);
			addEndLine();
		}

		// A read-only panel disables every input, checking the optional controls for null.
		if (!isEditable())
		{
			newLabel.setEnabled(false);
			if (relabelBox != null)
				relabelBox.setEnabled(false);
			eraseBox.setEnabled(false);
			if (blockList != null)
				blockList.setEnabled(false);
		}

		setInitialized(true);
	}

	public LabelPanel(SamDevice device, Media media, int slotNumber)
	{
		// slotNumber matters only when the device is a robot; for a drive with a parent robot,
		// apply replaces it from the catalog.
		this.device = device;
		this.media = media;
		this.slotNumber = slotNumber;
	}

	/**
	 * slotNumber stays 0 unless it is found in a parent robot's catalog; without it the drive
	 * labels its media.
	 */
	public LabelPanel(SamDevice device, Media media)
	{
		this.device = device;
		this.media = media;
	}
}
