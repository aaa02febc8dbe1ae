/*
 * Opens the status dialog of the single file system from its table row, moves all four sliders,
 * presses OK, and checks after a refresh that device 10 holds the new values. Row 0 shows samfs1,
 * /sam1 and 70 as its three columns.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Label;
import java.awt.event.InputEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import jclass.bwt.JCMultiColumnList;
import org.junit.Test;

import sam.gui.BaseFrame;
import sam.gui.FSMgrDisplay;
import sam.gui.SliderDisplay;
import sam.gui.dialog.FSDialog;
import sam.model.MassStorage;
import sam.model.SamManager;

/** The file-system table and its status dialog, whose OK applies the sliders. */
public class FileSystemTest {
	@Test
	public void statusDialogAppliesTheSliders() {
		BaseFrame frame = Gui.start();
		JCMultiColumnList table = Gui.one(Gui.one(frame, FSMgrDisplay.class), JCMultiColumnList.class);
		assertEquals(new Vector<Object>(List.of("samfs1", "/sam1", 70)), table.getItem(0));

		// A double-click at y 2 hits row 0; the modal FSDialog needs the click on a thread of its
		// own.
		Gui.async(() -> Gui.click(table.getList(), 2, InputEvent.BUTTON1_MASK, 2));
		FSDialog dialog = Gui.dialog(FSDialog.class);
		List<String> texts = new ArrayList<String>();
		for (Label l : Gui.find(dialog, Label.class))
			texts.add(l.getText().trim());
		// The dialog's labels, trimmed, must include the mount point and both device paths.
		assertTrue(texts.toString(), texts.containsAll(List.of("/sam1", "/dev/rdsk/c1t5d0s0", "/dev/rdsk/c1t5d0s1")));
		List<SliderDisplay> sliders = Gui.find(dialog, SliderDisplay.class);
		// Sliders are taken in component order: the low and high thresholds first, then readahead
		// and writebehind, matching the four getters read at the end.
		Gui.slide(sliders.get(0), 50);
		Gui.slide(sliders.get(1), 90);
		Gui.slide(sliders.get(2), 256);
		Gui.slide(sliders.get(3), 512);
		List<Label> lowLabels = Gui.find(sliders.get(0), Label.class);
		// The low slider's last label shows 50, so the adjustment event from slide reached the
		// display and not just the scrollbar.
		assertEquals("the slider shows its value", "50", lowLabels.get(lowLabels.size() - 1).getText());
		Gui.press(dialog, true);

		SamManager.refresh();
		MassStorage fs = (MassStorage) SamManager.getDevice(10);
		assertEquals(50, fs.getMinThreshold());
		assertEquals(90, fs.getMaxThreshold());
		assertEquals(256, fs.getReadahead());
		assertEquals(512, fs.getWritebehind());
	}
}
