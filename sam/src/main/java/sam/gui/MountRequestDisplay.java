/*
 * Shows the mount request table as rows whose cells are keyed by column header. buildSlotData maps
 * one MountRequestEntry to a header-to-value Hashtable, and defineHeaders picks which columns
 * appear. The constructor attaches a pop-up menu for right clicks, and getDialogBox supplies a
 * MountReqEntryDialog for the display.
 */
package sam.gui;

import java.util.Hashtable;

import sam.gui.dialog.MountReqEntryDialog;
import sam.gui.dialog.TableEntryDialog;
import sam.gui.popup.MountReqEntryPopUp;
import sam.model.Media;
import sam.model.MountRequestEntry;
import sam.model.MountRequestTable;
import sam.model.Table;
import sam.model.TableEntry;
import sam.resource.ResourceManager;

/**
 * Creates a panel containing the mount requests for the SAM-FS.
 */
public class MountRequestDisplay extends TableDisplay
{
    /**
     * Lists every known column. Index i here pairs with index i in columnAlignments, and each
     * string is also a key written by buildSlotData.
     */
    private static final String[] columnHeaders =
    {
	"Slot",
	"Media",
	"Process ID",
	"User",
	"VSN",
	"Wait Time",
	"Request Count",
	"Request Time",
        "Assigned Robot",
        "Priority"
    };

    private static final int[] columnAlignments =
    {
	ALIGN_RIGHT,
	ALIGN_MIDDLE,
	ALIGN_RIGHT,
	ALIGN_LEFT,
	ALIGN_LEFT,
	ALIGN_RIGHT,
	ALIGN_RIGHT,
	ALIGN_LEFT,
        ALIGN_RIGHT,
        ALIGN_RIGHT
    };

    /**
     * Used when ResourceManager supplies no header list, so five of the ten columns show.
     */
    private static final String[] defaultHeaders = 
    {
        "Slot",
        "Media",
        "Request Count",
        "VSN",
        "Wait Time"
    };

    protected Hashtable buildSlotData(TableEntry entry)
    {
	MountRequestEntry mtReq = (MountRequestEntry) entry;
	Hashtable contents = new Hashtable();
	Media m = mtReq.getMedia();

	contents.put("Slot", new Integer(mtReq.getSlotNumber()));
	contents.put("Request Count", new Integer(mtReq.getRequestCount()));
	contents.put("Wait Time", mtReq.getElapsedTimeString());
	contents.put("Request Time", mtReq.getRequestTime()); 
        contents.put("User", mtReq.getUser());
        contents.put("Process ID", new Integer(mtReq.getPID()));
        contents.put("Priority", new Float(mtReq.getPriority()));

        // Optional cells are left out of the Hashtable when their source is null.
        if (mtReq.getRobot() != null )
        {
            contents.put("Assigned Robot", new Integer(mtReq.getRobot().getEqId()));
        }
        if (m != null)
        {
            // Get the media icon
            try {
                // When the entry is not busy, getMediaIcon returns null. Hashtable throws on a
                // null value, and the empty catch then leaves the Media key out.
                contents.put("Media", MountRequestDisplay.getMediaIcon(mtReq, getRowHeight()));
            } catch (Exception ex) {}
            contents.put("VSN", m.getName());
        }
        return contents;
    }

    /**
     * Returns null for an entry that is not busy, so only busy requests get a media icon.
     */
    public static MountMediaIcon getMediaIcon(MountRequestEntry entry, int rowHeight)
    {
        if (! entry.isBusy())
        {
            return null;
        }
        return new MountMediaIcon(entry, -1, rowHeight);
    }

    protected void defineHeaders(Table table)
    {
        String[] headers = ResourceManager.getMountRequestHeaders();
        if (headers == null)
        {
            headers = defaultHeaders;
        }
        setHeaderRow(headers, columnHeaders, columnAlignments);
    }

    protected TableEntryDialog getDialogBox()
    {
	return new MountReqEntryDialog(this);
    }
    
    /**
     * Construct a new mount request display.
     *
     * @param table a mount request table instance
     */
    public MountRequestDisplay(MountRequestTable table)
    {
	super(table);
	setPopupMenu(new MountReqEntryPopUp(this));
    }
}
