/*
 * Drives the historian catalog's popup. Import opens a dialog whose OK is refused until a media
 * type and a free VSN are given. Export asks a question first: Cancel keeps the entry's media and
 * OK removes it. The historian page is brought up through its tab before the menu is shown, and
 * each model check follows SamManager.refresh.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.List;
import java.awt.TextField;
import java.util.concurrent.Future;

import org.junit.Test;

import sam.gui.BaseFrame;
import sam.gui.HistorianCatDisplay;
import sam.gui.dialog.ManualImportDialog;
import sam.gui.popup.HistorianPopUp;
import sam.model.CatalogEntry;
import sam.model.SamManager;

/** The historian catalog's Import and Export. */
public class HistorianTest {
	/**
	 * Arms the message watcher before pressing OK, since close blocks the event thread while the
	 * message shows. The dialog must stay open, and the message is returned.
	 */
	private static String refusal(ManualImportDialog dialog) throws Exception {
		Future<String> error = Gui.answerDialog(true);
		assertFalse(Gui.press(dialog, true));
		return error.get();
	}

	@Test
	public void importRefusesAMissingTypeOrVsnAndExportAsksFirst() throws Exception {
		BaseFrame frame = Gui.start();
		HistorianCatDisplay historian = Gui.one(frame, HistorianCatDisplay.class);
		Gui.showTab(frame, historian);
		CatalogEntry entry = (CatalogEntry) SamManager.getHistorian().getCatalog().getEntry(0);
		HistorianPopUp menu = new HistorianPopUp(historian);
		historian.setPopupMenu(menu);
		menu.show(entry, historian, 5, 5);
		assertEquals(java.util.List.of("Import", "Export"), Menus.labels(menu));

		Gui.async(() -> menu.handleCommand("Import"));
		ManualImportDialog dialog = Gui.dialog(ManualImportDialog.class);
		TextField vsn = Gui.find(dialog, TextField.class).get(0);
		// The second field gets BC0002; the first, kept as vsn, is the name checked below.
		Gui.find(dialog, TextField.class).get(1).setText("BC0002");
		vsn.setText("his002");
		// With no type picked, the refusal is about the type even though the name is valid. Type
		// lt is then selected by looking up its index among the list's items.
		assertTrue(refusal(dialog).startsWith("A media type is required."));
		List types = Gui.one(dialog, List.class);
		types.select(java.util.Arrays.asList(types.getItems()).indexOf("lt"));
		vsn.setText("");
		// Once a type is set, an empty name is refused. his001 is then refused as in use against
		// the existing HIS001.
		assertEquals("You must specify a VSN name.", refusal(dialog));
		vsn.setText("his001");
		assertTrue(refusal(dialog).startsWith("This label is already in use."));
		vsn.setText("his002");
		// The imported media lands at entry 1, its name upper-cased to HIS002.
		assertTrue(Gui.press(dialog, true));
		SamManager.refresh();
		assertEquals("HIS002", ((CatalogEntry) SamManager.getHistorian().getCatalog().getEntry(1)).getMedia().getName());

		// Export is called on the test thread and blocks while its question shows, so the watcher
		// is armed first. Cancel keeps HIS001; the second Export, answered with OK, empties the
		// entry.
		Future<String> question = Gui.answerDialog(false);
		menu.handleCommand("Export");
		assertTrue(question.get().startsWith("Exporting this entry will result in the loss of all history"));
		SamManager.refresh();
		assertEquals("HIS001", entry.getMedia().getName());
		question = Gui.answerDialog(true);
		menu.handleCommand("Export");
		question.get();
		SamManager.refresh();
		assertNull(entry.getMedia());
	}
}
