/*
 * Shows one medium's identity, capacity, usage, access count, attribute flags and times, and lets
 * permitted users change three of the flags. setup builds the read-only fields and the checkbox
 * group and records the starting state of each editable checkbox. apply compares the current
 * states with those records and calls the matching Media setter only for flags that changed.
 * Calling setup again rebuilds the panel and refreshes the recorded states, so apply always
 * compares against the latest setup.
 */
package sam.gui.status;

import java.awt.Checkbox;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;

import jclass.bwt.JCGroupBox;
import jclass.bwt.JCProgressMeter;

import sam.authority.AuthorityManager;
import sam.gui.StatusPanel;
import sam.model.Media;
import sam.model.TapeMedia;
import sam.resource.ResourceManager;

/**
 * MediaStatus is the controller of the medias's status panel.
 */
public class MediaStatus extends StatusPanel
{
	/**
	 * When nothing has changed, or the panel is not editable, no setter is called; the method
	 * never reports failure.
	 */
	public boolean apply()
	{
		if (isEditable())
		{
			if (oldBadMediaState != badMediaBox.getState())
			{
				media.setDamaged(badMediaBox.getState());
			}
			if (oldReadOnlyState != readOnlyBox.getState())
			{
				media.setReadOnly(readOnlyBox.getState());
			}
			if (oldRecycleState != recycleBox.getState())
			{
				media.setRecycle(recycleBox.getState());
			}
		}
		return true;
	}

	public void setup()
	{
		if (isInitialized())
		{
			removeAll();
		}

		options.weightx = 1.0;
		options.weighty = 1.0;
		options.gridheight = 1;

		options.anchor = GridBagConstraints.WEST;
		options.fill = GridBagConstraints.HORIZONTAL;
		options.gridwidth = 1;
		options.insets = new Insets(2, 5, 2, 5);

		addField(ResourceManager.getString("VSN"), media.getName());
		addField(ResourceManager.getString("Type"), media.getTypeString());

		if (media.isBarcoded())
		{
			addField(ResourceManager.getString("Barcode"), media.getBarcode());
		}
		addEndLine();

		// Cleaning and unformatted media skip capacity, the usage meter and block size, and
		// further down they also skip the label time.
		if (!media.isCleaning() && !media.isUnformatted())
		{
			options.fill = GridBagConstraints.NONE;
			addField(ResourceManager.getString("Capacity"), Long.toString(media.getCapacity()));
			addEndLine();

			options.fill = GridBagConstraints.HORIZONTAL;
			addLabel(ResourceManager.getString("Storage used"));
			// The meter runs from 0 to 100 with one bar per percent, so a medium reported as 37
			// percent full lights 37 bars.
			meter = new JCProgressMeter(media.getPercentageFull(), 0, 100);
			meter.setBarSpacing(0);
			meter.setBarCount(100);
			meter.setLabelPosition(4);
			addComponent(meter);
			addEndLine();

			if (media instanceof TapeMedia)
			{
				// Sector size is shown in kilobytes using integer division, so 262144 bytes shows
				// as 256 and anything below 1024 shows as 0.
				addField(ResourceManager.getString("Block size"), Integer.toString(media.getSectorSize()/1024));
			}
		}

		addField(ResourceManager.getString("Access count"), Integer.toString(media.getAccessCount()));
		addEndLine();

		// flag setup
		JCGroupBox media_status = new JCGroupBox(" " + ResourceManager.getString("Media Attributes") + " ");

		// Seven checkboxes fill a three-by-three grid, which leaves the last two cells empty.
		media_status.setLayout(new GridLayout(3, 3));
		Checkbox box;
		box = new Checkbox(ResourceManager.getString("Labeled"), media.isLabeled());
		box.setEnabled(false);
		media_status.add(box);

		badMediaBox = new Checkbox(ResourceManager.getString("Damaged"), media.isMarkedDamaged());
		// Damaged and Recycle can only be changed at root level and Read-only at operator level;
		// the other four boxes are for display only.
		badMediaBox.setEnabled(AuthorityManager.isRootLevel());
		oldBadMediaState = badMediaBox.getState();
		media_status.add(badMediaBox);

		box = new Checkbox(ResourceManager.getString("Cleaning"), media.isCleaning());
		box.setEnabled(false);
		media_status.add(box);

		box = new Checkbox(ResourceManager.getString("Barcoded"), media.isBarcoded());
		box.setEnabled(false);
		media_status.add(box);

		box = new Checkbox(ResourceManager.getString("Write Protected"), media.isWriteProtected());
		box.setEnabled(false);
		media_status.add(box);

		readOnlyBox = new Checkbox(ResourceManager.getString("Read-only"), media.isReadOnly());
		readOnlyBox.setEnabled(AuthorityManager.isOperatorLevel());
		oldReadOnlyState = readOnlyBox.getState();
		media_status.add(readOnlyBox);

		recycleBox = new Checkbox(ResourceManager.getString("Recycle"), media.isMarkedRecycle());
		recycleBox.setEnabled(AuthorityManager.isRootLevel());
		oldRecycleState = recycleBox.getState();
		media_status.add(recycleBox);

		addComponent(media_status);
		addEndLine();

		// Label time, Mount time and Modification time
		options.fill = GridBagConstraints.NONE;
		if (!media.isCleaning() && !media.isUnformatted())
		{
			addField(ResourceManager.getString("Label time"), media.getLabelDate().toLocaleString());
			addEndLine();
		}

		addField(ResourceManager.getString("Mount time"), media.getMountDate().toLocaleString());
		addEndLine();

		addField(ResourceManager.getString("Modification time"), media.getModificationDate().toLocaleString());
		addEndLine();
		options.fill = GridBagConstraints.HORIZONTAL;

		// On a panel that is not editable, the three boxes are disabled after their
		// authority-based setting, which overrides that setting.
		if (!isEditable())
		{
			badMediaBox.setEnabled(false);
			readOnlyBox.setEnabled(false);
			recycleBox.setEnabled(false);
		}

		setInitialized(true);
	}

	public MediaStatus(Media media)
	{
		this.media = media;
	}

	private Media media;
	private JCProgressMeter meter;

	private Checkbox badMediaBox;
	private Checkbox readOnlyBox;
	private Checkbox recycleBox;

	private boolean oldBadMediaState;
	private boolean oldReadOnlyState;
	private boolean oldRecycleState;
}
