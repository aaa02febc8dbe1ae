package sam.gui.dialog;

import sam.gui.DialogBox;
import sam.gui.MediaDisplay;
import sam.gui.status.MediaStatus;
import sam.resource.ResourceManager;

public class MediaDialog extends DialogBox
{

/**
 * Status dialog for a single media, titled with the media name.
 */
public MediaDialog(MediaDisplay mediaDisplay)
   {
   super(ResourceManager.getString("Status") + ": "+
              mediaDisplay.getMedia().getName(), mediaDisplay);

   addPanel(new MediaStatus(mediaDisplay.getMedia()));

   addButtons(OK | CANCEL);
   }
}
