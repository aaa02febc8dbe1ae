/*
 * Shows a file system's details and lets a root-level user tune its water marks, readahead and
 * writebehind. For a mounted file system setup adds the mount path, capacity, a usage meter and
 * four sliders; the partition list is added whenever the partition array is not null. apply sends
 * the four slider values back only when the panel is editable and the file system is mounted, so
 * it relies on setup having built the sliders while mounted.
 */
package sam.gui.status;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;

import jclass.bwt.JCGroupBox;
import jclass.bwt.JCProgressMeter;

import sam.authority.AuthorityManager;
import sam.gui.SliderDisplay;
import sam.gui.StatusPanel;
import sam.model.MassStorage;
import sam.model.RawDisk;
import sam.resource.ResourceManager;

public class FSStatus extends StatusPanel
{
	private MassStorage fileSystem;
	private JCProgressMeter meter;

	private SliderDisplay minThreshold;
	private SliderDisplay maxThreshold;
	private SliderDisplay maxReadahead;
	private SliderDisplay maxWritebehind;

	public boolean apply()
	{
		if (isEditable())
		{
			if (fileSystem.isMounted())
			{
				// Readahead and writebehind are sent first, then both water marks together in one
				// call, low mark before high.
				fileSystem.setReadahead(maxReadahead.getValue());
				fileSystem.setWritebehind(maxWritebehind.getValue());
				fileSystem.setThreshold(minThreshold.getValue(), maxThreshold.getValue());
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

		if (fileSystem.isMounted())
		{
			// Text rows are laid out without stretching, then horizontal fill is restored for the
			// meter and sliders.
			options.fill = GridBagConstraints.NONE;
			addField(ResourceManager.getString("Mount path"), fileSystem.getMountPath());
			addEndLine();
			addField(ResourceManager.getString("Capacity"), Long.toString(fileSystem.getCapacity()));
			addEndLine();
			options.fill = GridBagConstraints.HORIZONTAL;

			addLabel(ResourceManager.getString("Storage used"));
			// The meter spans 0 to 100 with 100 bars and no spacing, so the file system's
			// percentage maps onto it one bar per percentage point.
			meter = new JCProgressMeter(fileSystem.getPercentageFull(), 0, 100);
			meter.setBarSpacing(0);
			meter.setBarCount(100);
			meter.setLabelPosition(4);
			addComponent(meter);
			addEndLine();

			// Both water marks use a 0 to 100 range and are enabled only at root level.
			minThreshold = new SliderDisplay(ResourceManager.getString("Low Water Mark"), 0, 100, fileSystem.getMinThreshold(), 5);
			minThreshold.setEnabled((AuthorityManager.isRootLevel()));
			addComponent(minThreshold);
			addEndLine();

			maxThreshold = new SliderDisplay(ResourceManager.getString("High Water Mark"), 0, 100, fileSystem.getMaxThreshold(), 5);
			maxThreshold.setEnabled((AuthorityManager.isRootLevel()));
			addComponent(maxThreshold);
			addEndLine();

			// Like the writebehind slider, this range tops out at 32768.
			maxReadahead = new SliderDisplay(ResourceManager.getString("Max Readahead"), 0, 32768, fileSystem.getReadahead(), 16);
			maxReadahead.setEnabled((AuthorityManager.isRootLevel()));
			addComponent(maxReadahead);
			addEndLine();

			maxWritebehind = new SliderDisplay(ResourceManager.getString("Max Writebehind"), MassStorage.MIN_WRITEBEHIND, MassStorage.MAX_WRITEBEHIND, fileSystem.getWritebehind(), 20);
			maxWritebehind.setEnabled((AuthorityManager.isRootLevel()));
			addComponent(maxWritebehind);
			addEndLine();
		}

		RawDisk[] diskPartitions = fileSystem.getDiskPartitions();
		if (diskPartitions != null)
		{
			JCGroupBox partitionBox = new JCGroupBox(" "+ResourceManager.getString("Disk Partitions")+" ");
			// One row per partition in a single column; an empty array gives a box with no labels.
			partitionBox.setLayout(new GridLayout(diskPartitions.length, 1));
			Component partitionLabel;

			for (int i=0; i < diskPartitions.length; i++)
			{
				partitionLabel = new Label("  "+diskPartitions[i].getPartitionName());
				partitionLabel.setBackground(Color.white);
				partitionBox.add(partitionLabel);
			}
			addComponent(partitionBox);
			addEndLine();
		}

		// the sliders exist only for a mounted file system
		if (!isEditable() && maxReadahead != null)
		{
			// A read-only panel disables all four sliders even for a root-level user.
			maxReadahead.setEnabled(false);
			maxWritebehind.setEnabled(false);
			minThreshold.setEnabled(false);
			maxThreshold.setEnabled(false);
		}

		setInitialized(true);
	}

	public FSStatus(MassStorage fileSystem)
	{
		// Only stores the file system; the panel is built in setup.
		this.fileSystem = fileSystem;
	}
}
