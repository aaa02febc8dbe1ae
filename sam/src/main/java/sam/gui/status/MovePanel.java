/*
 * Moves the medium in one robot catalog slot to another slot that the user chooses. setup shows
 * the source slot and a short field for the target. apply builds the destination address and
 * refuses if the catalog shows that address in use; otherwise it asks the robot to make the move.
 */
package sam.gui.status;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.TextField;

import sam.gui.StatusPanel;
import sam.gui.dialog.ErrorDialog;
import sam.model.CatalogEntry;
import sam.model.Ea;
import sam.model.Media;
import sam.model.Robot;
import sam.model.TableEntry;
import sam.resource.ResourceManager;

public class MovePanel extends StatusPanel
{
	/**
	 * Any exception, for example slot text that is not a number, makes apply return false without
	 * a dialog; a panel that is not editable also returns false.
	 */
	public boolean apply()
  {
    if (isEditable())
    {
			try	{
				int slot = Integer.parseInt(newSlot.getText());
				CatalogEntry from_entry = (CatalogEntry)robot.getCatalog().getEntry(slotNumber);
				Ea to_ea;

				// When the source address has a modifier, the destination keeps that modifier, so
				// only the slot part changes.
				if(from_entry.getEa().getIsModifier())
					to_ea = new Ea(slot, from_entry.getEa().getModifier());
				else
					to_ea = new Ea(slot);
				
				boolean destination_occupied = false;
				TableEntry[] driveEntries = robot.getCatalog().getEntries();
				// The flag comes from the last catalog entry whose address equals the destination;
				// when none matches, it stays false.
				for(int i=0;i<driveEntries.length;i++)
					if(((CatalogEntry)driveEntries[i]).getEa().equals(to_ea))
						destination_occupied = ((CatalogEntry)driveEntries[i]).isInUse();
				
				try	{
					if(destination_occupied)	{
						new ErrorDialog(ResourceManager.getString("Destination slot is currently in use."), this).show();
						return false;
					}
				}
				catch (Exception re) {}

				robot.moveSlot(from_entry.getEa(), to_ea);
				return true;
			}
			catch (Exception e) {}
		}
		return false;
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

		int slot = ea.getElementAddress();

		newSlot = addInputField(ResourceManager.getString("To slot"), "", 3);
		addEndLine();
		addField(ResourceManager.getString("From slot"), Integer.toString(slot));
		addEndLine();
		if (!isEditable())
			newSlot.setEnabled(false);

		setInitialized(true);
	}

	public MovePanel(Robot robot, Media media, int slotNumber)
	{
		this.robot = robot;
		this.media = media;
		this.slotNumber = slotNumber;
	}
	
	public MovePanel(Robot robot, Media media, int slotNumber, Ea ea)
	{
		this.robot = robot;
		this.media = media;
		this.slotNumber = slotNumber;
		this.ea = ea;
	}

  private Robot robot;
  private Media media;
	private int slotNumber;
	private Ea ea;

	private TextField newSlot;
}
