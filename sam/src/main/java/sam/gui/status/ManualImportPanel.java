/*
 * Builds and applies a form for importing a piece of media into a robot by hand. The constructor
 * records whether the robot is a Historian, and that flag shapes the whole form. A Historian gets
 * fields for VSN and barcode and a media type list. Any other robot gets a VSN field and its fixed
 * default media type, shown read-only. setup must run before apply, because apply reads the text
 * fields and, for robots that are not a Historian, the media type that setup stores. apply checks
 * that the label is present and not already defined for that type, then hands a new Media to the
 * robot.
 */
package sam.gui.status;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.List;
import java.awt.TextField;

import sam.gui.StatusPanel;
import sam.gui.dialog.ErrorDialog;
import sam.model.Media;
import sam.model.Robot;
import sam.model.SamManager;
import sam.model.TapeMedia;
import sam.model.robot.Historian;
import sam.resource.ResourceManager;

public class ManualImportPanel extends StatusPanel
{
	/**
	 * Returns false after showing an error dialog when the type is missing or the label is empty
	 * or already defined. Returns true without importing when the panel is not editable.
	 */
	public boolean apply()
	{
		if (isEditable())
		{
			String label = newLabel.getText();

			if (historian)
			{
				String media_type = mediaList.getSelectedItem();
				if (media_type == null)
				{
					new ErrorDialog(ResourceManager.getString("A media type is required.  Please select one from the media type list."), this).show();
					return false;
				}

				// The chosen name is turned back into the numeric type here, so the later tape
				// check and duplicate check use the user's choice instead of the initial -1.
				mediaType = Media.getMediaStringType(media_type);
			}

			if (label.length() == 0)
			{
				new ErrorDialog(ResourceManager.getString("You must specify a VSN name."), this).show();
				return false;
			}

			// Labels are upper-cased when the media type has the tape bit set, before the duplicate
			// check, so the check and the import both see the same label.
			if ((mediaType & Media.TAPE_MASK) == Media.TAPE_MASK)
				label = label.toUpperCase();

			if (SamManager.isMediaDefined(label, mediaType))
			{
				new ErrorDialog(ResourceManager.getString("This label is already in use.  Please choose another label name for this media."), this).show();
				return false;
			}

			// Only a Historian import carries the barcode text; other robots get a null barcode.
			if (historian)
				robot.importMedia(new Media(label, newBarcode.getText(), mediaType));
			else
				robot.importMedia(new Media(label, null, mediaType));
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

		// Tape media types limit the VSN field to the tape label length; all others get 31.
		int size  = 31; // default label size for non-tape media

		if (!historian)
		{
			mediaType = robot.getDefaultMediaType();
			if ((mediaType & Media.TAPE_MASK) == Media.TAPE_MASK)
				size = TapeMedia.LABEL_LENGTH;
		}

		newLabel = addInputField(ResourceManager.getString("VSN"), "", size);
		newLabel.setEnabled(isEditable());
		addEndLine();

		if (historian)
		{
			newBarcode = addInputField(ResourceManager.getString("Barcode"), "", 32);
			newBarcode.setEnabled(isEditable());
			addEndLine();

			mediaList = new List(2, false);
			String[] types = Media.getTypeStrings();
			for (int i = 0; i < types.length; i++)
			{
				mediaList.addItem(types[i]);
			}

			addLabel(ResourceManager.getString("Media type"));
			addComponent(mediaList);
			mediaList.setEnabled(isEditable());
			addEndLine();
		}
		else
		{
			addField(ResourceManager.getString("Media type"), Media.getMediaString(mediaType));
			addEndLine();
		}

		setInitialized(true);
	}

	public ManualImportPanel(Robot robot)
	{
		this.robot = robot;
		this.historian = robot instanceof Historian;
	}

	private Robot robot;
	private boolean historian;
	private short mediaType = -1; // used for storing the manually specified media type
	private TextField newLabel;
	private TextField newBarcode;
	private List mediaList;
}
