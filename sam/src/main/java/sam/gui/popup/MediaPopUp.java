package sam.gui.popup;

import sam.gui.MediaDisplay;
import sam.gui.PopUp;
import sam.model.Media;
import sam.resource.ResourceManager;

/**
 * Base popup for media; it offers no commands itself.
 */
public class MediaPopUp extends PopUp
{
   protected Media media;

public void handleCommand(String command)
   {
   
   }

public void setupMenu()
   {
   
   }

public MediaPopUp(MediaDisplay parent)
   {
   super(ResourceManager.getString("Media"), parent);
   // The superclass constructor has already run, so subclasses see media as null in their first
   // setupMenu call.
   media = parent.getMedia();
   setupMenu();
   }

}
