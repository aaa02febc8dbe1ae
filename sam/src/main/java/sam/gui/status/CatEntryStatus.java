/*
 * Shows a catalog slot's number and attributes, with only the Unavailable flag editable. setup
 * builds the panel and records the flag's starting state; apply compares against that record and
 * sends a change to the media only when the box was toggled, so setup must run before apply.
 */
package sam.gui.status;

import java.awt.Checkbox;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;

import jclass.bwt.JCGroupBox;

import sam.authority.AuthorityManager;
import sam.gui.StatusPanel;
import sam.model.CatalogEntry;
import sam.resource.ResourceManager;

public class CatEntryStatus extends StatusPanel
{
	private CatalogEntry entry;
	private Checkbox unavailBox;
	boolean oldUnavailState;

	public boolean apply()
	{
		// Always returns true; a non-editable panel or an unchanged box makes no call.
		if (isEditable())
		{
			if (oldUnavailState != unavailBox.getState())
				entry.getMedia().setUnavailable(unavailBox.getState());
		}
		return true;
	}

	public void setup()
	{
		if (isInitialized())
			removeAll();

		// These constraints are reset on every setup, so a rebuild after removeAll lays out like
		// the first build.
		options.weightx = 1.0;
		options.weighty = 1.0;
		options.gridheight = 1;
		options.anchor = GridBagConstraints.WEST;
		options.fill = GridBagConstraints.HORIZONTAL;
		options.gridwidth = 1;
		options.insets = new Insets(2,5,2,5);

		addField(ResourceManager.getString("Slot number"), Integer.toString(entry.getEa().getElementAddress()));
		addEndLine();

		JCGroupBox mediaStateBox = new JCGroupBox(" "+ResourceManager.getString("Catalog Entry Attributes")+" ");
		mediaStateBox.setLayout(new GridLayout(3,2));
		// The other attribute boxes are display-only and are disabled as soon as they are made.
		Checkbox box = new Checkbox(ResourceManager.getString("Unknown state"), entry.unknownState());
		box.setEnabled(false);
		mediaStateBox.add(box);
		box = new Checkbox(ResourceManager.getString("In use"), entry.isInUse());
		box.setEnabled(false);
		mediaStateBox.add(box);
		box = new Checkbox(ResourceManager.getString("Occupied"), entry.isOccupied());
		box.setEnabled(false);
		mediaStateBox.add(box);
		unavailBox = new Checkbox(ResourceManager.getString("Unavailable"), entry.isUnavailable());

		// if the media cannot be looked up, the box stays disabled
		try
		{
			unavailBox.setEnabled(AuthorityManager.isOperatorLevel() && entry.getMedia().isLabeled());
		} catch (Exception e)
		{
			unavailBox.setEnabled(false);
		}
		// Recorded at setup so apply can tell a user toggle from the initial value.
		oldUnavailState = unavailBox.getState();
		mediaStateBox.add(unavailBox);

		box = new Checkbox(ResourceManager.getString("Import/export"), entry.isImportExport());
		box.setEnabled(false);
		mediaStateBox.add(box);
		addComponent(mediaStateBox);
		addEndLine();

		// Applied last, this overrides whatever the authority check enabled.
		if (!isEditable())
			unavailBox.setEnabled(false);

		setInitialized(true);
	}

	public CatEntryStatus(CatalogEntry entry)
	{
		this.entry = entry;
	}
}
