/*
 * Displays a read-only summary of one mount request entry. It shows the requested medium's VSN and
 * type, the slot, request count, requesting user and process, elapsed time and priority. A group
 * of disabled checkboxes for the request's flags follows. setup rebuilds the panel from the entry
 * each time it is called, and apply changes nothing and always reports success, so the panel holds
 * no editable state.
 */
package sam.gui.status;

import java.awt.Checkbox;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;

import jclass.bwt.JCGroupBox;

import sam.gui.StatusPanel;
import sam.model.Media;
import sam.model.MountRequestEntry;
import sam.model.OpticalMedia;
import sam.resource.ResourceManager;

public class MountReqEntryStatus extends StatusPanel
{
	public boolean apply()
	{
		return true;
	}

	public void setup()
	{
		if (isInitialized())
		{
			removeAll();
		}

		// The media comes from the entry, so its VSN and type, and whether it is optical, decide
		// the layout below.
		Media media = entry.getMedia();

		options.weightx = 1.0;
		options.weighty = 1.0;
		options.gridheight = 1;

		options.anchor = GridBagConstraints.WEST;
		options.fill = GridBagConstraints.HORIZONTAL;
		options.gridwidth = 1;
		options.insets = new Insets(2, 5, 2, 5);

		addField(ResourceManager.getString("VSN"), media.getName());
		addField(ResourceManager.getString("Type"), media.getTypeString());
		addField(ResourceManager.getString("Slot number"), Integer.toString(entry.getSlotNumber()));
		addField(ResourceManager.getString("Request count"), Integer.toString(entry.getRequestCount()));
		addEndLine();

		addField(ResourceManager.getString("User"), entry.getUser());
		addField(ResourceManager.getString("Process Id"), Integer.toString(entry.getPID()));
		addField(ResourceManager.getString("Elapsed time"), entry.getElapsedTimeString());
		addField(ResourceManager.getString("Priority"), Float.toString(entry.getPriority()));
		addEndLine();

		JCGroupBox process_status = new JCGroupBox(" " + ResourceManager.getString("Mount Request Entry Attributes") + " ");
		Checkbox box;
		GridLayout layout = null;
		// Optical media add a seventh checkbox for the flip side, which needs a third row; other
		// media have exactly six boxes, and a two-by-three grid holds them.
		if (media instanceof OpticalMedia)
			layout = new GridLayout(3, 3);
		else
			layout = new GridLayout(2, 3);

		process_status.setLayout(layout);

		box = new Checkbox(ResourceManager.getString("Processing"), entry.isBusy());
		// Every checkbox is disabled, so users can see the flags but cannot toggle them.
		box.setEnabled(false);
		process_status.add(box);

		box = new Checkbox(ResourceManager.getString("Clear requested"), entry.isClearing());
		box.setEnabled(false);
		process_status.add(box);

		box = new Checkbox(ResourceManager.getString("Using block I/O"), entry.usingBlockIO());
		box.setEnabled(false);
		process_status.add(box);

		box = new Checkbox(ResourceManager.getString("Write request"), entry.isWriteRequest());
		box.setEnabled(false);
		process_status.add(box);

		box = new Checkbox(ResourceManager.getString("File system request"), entry.isFileSystemRequest());
		box.setEnabled(false);
		process_status.add(box);

		box = new Checkbox(ResourceManager.getString("Stage request"), entry.isStageRequest());
		box.setEnabled(false);
		process_status.add(box);

		if (media instanceof OpticalMedia)
		{
			box = new Checkbox(ResourceManager.getString("Using flip side"), entry.usingFlipSide());
			box.setEnabled(false);
			process_status.add(box);
		}

		addComponent(process_status);
		addEndLine();

		setInitialized(true);
	}

	public MountReqEntryStatus(MountRequestEntry entry)
	{
		this.entry = entry;
	}

	/**
	 * The entry passed to the constructor; setup reads every displayed value from it.
	 */
	private MountRequestEntry entry;
}
